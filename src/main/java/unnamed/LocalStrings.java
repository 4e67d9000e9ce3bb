/*
 * Holds UI labels in static String arrays of three entries each, and getters that each return
 * entry 0. Static parts run in textual order: the first static block sets nothingLabels, then
 * field initializers fill the ok, cancel, clear and select tables. staticClinitSuperClone assigns
 * all five tables again with the same contents.
 */
package unnamed;

import multime.MultiME;

public final class LocalStrings
{

    public LocalStrings()
    {
    }

    /**
     * Every getter reads index 0 only; no language setting is consulted here.
     */
    public static String getOk()
    {
        return okLabels[0];
    }

    public static String getCancel()
    {
        return cancelLabels[0];
    }

    public static String getClear()
    {
        return clearLabels[0];
    }

    public static String getSelect()
    {
        return selectLabels[0];
    }

    public static String getNothing()
    {
        return nothingLabels[0];
    }

    /**
     * Builds fresh arrays for the five tables, matching the field initializers and static block.
     */
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cp");
        okLabels = new String[] {
            "OK", "Dong y", "\u0110\u1ED3ng \u00FD"
        };
        cancelLabels = new String[] {
            "Cancel", "Dong", "\u0110\u00F3ng"
        };
        String as[] = {
            "Yes", "Co", "C\u00F3"
        };
        String as1[] = {
            "No", "Khong", "Kh\u00F4ng"
        };
        clearLabels = new String[] {
            "Clear", "Xoa", "X\u00F3a"
        };
        selectLabels = new String[] {
            "Select", "Chon", "Ch\u1ECDn"
        };
        String as2[] = {
            "Edit", "Thay doi", "Thay \u0110\u1ED5i"
        };
        String as3[] = {
            "Menu", "Menu", "Menu"
        };
        nothingLabels = new String[] {
            "Nothing", "Trong", "Tr\u1ED1ng"
        };
    }

    public static void staticSuperCleaningRoutine()
    {
    }

    /**
     * Runs before the field initializers below; nothingLabels has no initializer, so this value
     * stays.
     */
    static 
    {
        MultiME.classLoaded("cp");
        String as[] = {
            "Edit", "Thay doi", "Thay \u0110\u1ED5i"
        };
        String as1[] = {
            "Menu", "Menu", "Menu"
        };
        nothingLabels = (new String[] {
            "Nothing", "Trong", "Tr\u1ED1ng"
        });
    }

    private static String okLabels[] = {
        "OK", "Dong y", "\u0110\u1ED3ng \u00FD"
    };
    private static String cancelLabels[] = {
        "Cancel", "Dong", "\u0110\u00F3ng"
    };
    private static String clearLabels[] = {
        "Clear", "Xoa", "X\u00F3a"
    };
    private static String selectLabels[] = {
        "Select", "Chon", "Ch\u1ECDn"
    };
    private static String nothingLabels[];

    static 
    {
        String as[] = {
            "Yes", "Co", "C\u00F3"
        };
        String as1[] = {
            "No", "Khong", "Kh\u00F4ng"
        };
    }
}
