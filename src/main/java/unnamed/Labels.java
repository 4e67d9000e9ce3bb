/*
 * Holds the fixed button and status captions used across the UI. Each caption is a three-element
 * array of variants of one label, and every getter returns element 0. Changing which variant is
 * shown therefore means changing the index in the getters or the order inside the arrays. The
 * arrays are filled both by the static initializer and by staticClinitSuperClone, which assign
 * identical values.
 */
package unnamed;

import multime.MultiME;

public final class Labels {
    private static String[] okStrings;
    private static String[] cancelStrings;
    private static String[] clearStrings;
    private static String[] selectStrings;
    private static String[] emptyStrings;

    /**
     * Reads okStrings, which is non-null once the class is initialized; staticSuperCleaningRoutine
     * does not clear it.
     */
    public static String getOkLabel() {
        return Labels.okStrings[0];
    }

    public static String getCancelLabel() {
        return Labels.cancelStrings[0];
    }

    public static String getClearLabel() {
        return Labels.clearStrings[0];
    }

    public static String getSelectLabel() {
        return Labels.selectStrings[0];
    }

    public static String getEmptyLabel() {
        return Labels.emptyStrings[0];
    }

    /**
     * Repeats the static initializer's assignments exactly, so an edit to one block must be copied
     * to the other or the two paths give different captions.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("au");
        Labels.okStrings = new String[]{"\u0110\u1ed3ng \u00fd", "Dong y", "OK"};
        Labels.cancelStrings = new String[]{"\u0110\u00f3ng", "Dong", "Cancel"};
        final String[] yesStrings = {"C\u00f3", "Co", "Yes"};
        final String[] noStrings = {"Kh\u00f4ng", "Khong", "No"};
        Labels.clearStrings = new String[]{"X\u00f3a", "Xoa", "Clear"};
        Labels.selectStrings = new String[]{"Ch\u1ecdn", "Chon", "Select"};
        final String[] editStrings = {"Thay \u0111\u1ed5i", "Thay doi", "Edit"};
        final String[] menuStrings = {"Menu", "Menu", "Menu"};
        Labels.emptyStrings = new String[]{"Tr\u1ed1ng", "Trong", "Nothing"};
    }

    public static void staticSuperCleaningRoutine() {
    }

    static {
        MultiME.classLoaded("au");
        Labels.okStrings = new String[]{"\u0110\u1ed3ng \u00fd", "Dong y", "OK"};
        Labels.cancelStrings = new String[]{"\u0110\u00f3ng", "Dong", "Cancel"};
        final String[] yesStrings = {"C\u00f3", "Co", "Yes"};
        final String[] noStrings = {"Kh\u00f4ng", "Khong", "No"};
        Labels.clearStrings = new String[]{"X\u00f3a", "Xoa", "Clear"};
        Labels.selectStrings = new String[]{"Ch\u1ecdn", "Chon", "Select"};
        final String[] editStrings = {"Thay \u0111\u1ed5i", "Thay doi", "Edit"};
        final String[] menuStrings = {"Menu", "Menu", "Menu"};
        Labels.emptyStrings = new String[]{"Tr\u1ed1ng", "Trong", "Nothing"};
    }
}
