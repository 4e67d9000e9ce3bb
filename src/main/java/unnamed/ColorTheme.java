/*
 * Gives painting code one RGB colour per role for the current theme, through static getters that
 * read shared four-entry tables at the public index. The static initialiser fills the tables and
 * sets index to 3. Under MultiME, staticSuperCleaningRoutine drops them and staticClinitSuperClone
 * rebuilds them, so a reload must come before any paint that follows a clean. Any caller may write
 * index, with no range check. One write switches the result of every getter at once, and no
 * per-widget copy is kept. Button.paint reads the shade colour for its focus bar, and
 * ChoiceBox.paint reads the white, disabled and highlight colours.
 */
package unnamed;

import multime.MultiME;

/**
 * Theme palettes. Each table holds four RGB colours, one per theme, and every getter reads entry
 * index. index must therefore stay between 0 and 3.
 */
public final class ColorTheme {

    /**
     * Every getter reads this shared value, so writing it re-themes everything painted afterwards;
     * for example, setting it to 0 makes getShadeColors return 3964849 instead of 6843009.
     */
    public static int index;
    private static int[] shadeColors;
    private static int[] borderColors;
    private static int[] fillColors;
    private static int[] hoverColors;
    private static int[] baseColors;
    private static int[] dimColors;
    private static int[] disabledColors;
    private static int[] whiteColors;
    private static int[] highlightColors;
    private static int[] textColors;
    private static int[] accentColors;
    private static int[] shadowColors;
    private static int[] yellowColors;

    public static int getShadeColors() {
        // With the default theme 3 this gives 6843009. An index outside 0..3 throws
        // ArrayIndexOutOfBoundsException here, and the same holds for every other getter.
        return shadeColors[index];
    }

    public static int getBorderColors() {
        return borderColors[index];
    }

    public static int getFillColors() {
        return fillColors[index];
    }

    /**
     * The hover, base, disabled and white tables each hold one value in all four themes, so
     * changing index never changes what their getters return.
     */
    public static int getHoverColors() {
        return hoverColors[index];
    }

    public static int getBaseColors() {
        return baseColors[index];
    }

    public static int getDimColors() {
        return dimColors[index];
    }

    /**
     * ChoiceBox.paint uses this to outline a selected box; every theme gives 15318272.
     */
    public static int getDisabledColors() {
        return disabledColors[index];
    }

    /**
     * ChoiceBox.paint fills a selected box with this before drawing its text in black (0).
     */
    public static int getWhiteColors() {
        return whiteColors[index];
    }

    /**
     * ChoiceBox.paint draws an unselected box's bottom line with this; unlike the outline colour,
     * it differs per theme, for example 26163 in theme 1 and 8225689 in theme 3.
     */
    public static int getHighlightColors() {
        return highlightColors[index];
    }

    public static int getTextColors() {
        return textColors[index];
    }

    public static int getAccentColors() {
        return accentColors[index];
    }

    public static int getShadowColors() {
        return shadowColors[index];
    }

    static {
        MultiME.classLoaded("dd");
        // Theme 3 is the default. Every table must keep at least four entries for this to work.
        index = 3;
        int[] creamColors = new int[] { 16777183, 16776668, 16776668, 16776668 };
        accentColors = new int[] { 10801635, 11202233, 15706591, 12896979 };
        textColors = new int[] { 14150385, 14548973, 16768495, 15395825 };
        int[] brownColors = new int[] { 7424512, 7424512, 7424512, 7424512 };
        int[] greenColors = new int[] { 14013951, 26163, 26163, 26163 };
        borderColors = new int[] { 15658751, 15663103, 16771316, 15395825 };
        fillColors = new int[] { 8558591, 9819555, 13658277, 12896979 };
        int[] accentCopyColors = new int[] { 10801635, 11202233, 15706591, 12896979 };
        shadowColors = new int[] { 14150385, 14548973, 16768495, 15395825 };
        dimColors = new int[] { 8558591, 6999956, 13658277, 9541287 };
        hoverColors = new int[] { 16642993, 16642993, 16642993, 16642993 };
        baseColors = new int[] { 16580588, 16580588, 16580588, 16580588 };
        disabledColors = new int[] { 15318272, 15318272, 15318272, 15318272 };
        yellowColors = new int[] { 16777122, 16777122, 16777122, 16777122 };
        whiteColors = new int[] { 16777215, 16777215, 16777215, 16777215 };
        highlightColors = new int[] { 8558591, 26163, 13658277, 8225689 };
        int[] accentVariantColors = new int[] { 10801635, 11202233, 15706589, 12896979 };
        int[] textVariantColors = new int[] { 14150385, 14548973, 16768494, 15395825 };
        int[] lightColors = new int[] { 12048611, 13692380, 15585248, 14408929 };
        int[] blackColors = new int[] { 1118481, 1118481, 1118481, 1118481 };
        shadeColors = new int[] { 3964849, 5347439, 11549036, 6843009 };
        int[] whiteCopyColors = new int[] { 16777215, 16777215, 16777215, 16777215 };
        int[] brightColors = new int[] { 3720447, 65344, 16734111, 14541055 };
        int[] darkColors = new int[] { 5592541, 26163, 8585272, 2895695 };
    }

    // Re-runs the static initialisation when MultiME reloads the class
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("dd");
        // Must match the static initialiser exactly. After cleaning, index is 0 and every table is
        // null, so this is what restores theme 3 and the colours.
        index = 3;
        int[] creamColors = new int[] { 16777183, 16776668, 16776668, 16776668 };
        accentColors = new int[] { 10801635, 11202233, 15706591, 12896979 };
        textColors = new int[] { 14150385, 14548973, 16768495, 15395825 };
        int[] brownColors = new int[] { 7424512, 7424512, 7424512, 7424512 };
        int[] greenColors = new int[] { 14013951, 26163, 26163, 26163 };
        borderColors = new int[] { 15658751, 15663103, 16771316, 15395825 };
        fillColors = new int[] { 8558591, 9819555, 13658277, 12896979 };
        int[] accentCopyColors = new int[] { 10801635, 11202233, 15706591, 12896979 };
        shadowColors = new int[] { 14150385, 14548973, 16768495, 15395825 };
        dimColors = new int[] { 8558591, 6999956, 13658277, 9541287 };
        hoverColors = new int[] { 16642993, 16642993, 16642993, 16642993 };
        baseColors = new int[] { 16580588, 16580588, 16580588, 16580588 };
        disabledColors = new int[] { 15318272, 15318272, 15318272, 15318272 };
        yellowColors = new int[] { 16777122, 16777122, 16777122, 16777122 };
        whiteColors = new int[] { 16777215, 16777215, 16777215, 16777215 };
        highlightColors = new int[] { 8558591, 26163, 13658277, 8225689 };
        int[] accentVariantColors = new int[] { 10801635, 11202233, 15706589, 12896979 };
        int[] textVariantColors = new int[] { 14150385, 14548973, 16768494, 15395825 };
        int[] lightColors = new int[] { 12048611, 13692380, 15585248, 14408929 };
        int[] blackColors = new int[] { 1118481, 1118481, 1118481, 1118481 };
        shadeColors = new int[] { 3964849, 5347439, 11549036, 6843009 };
        int[] whiteCopyColors = new int[] { 16777215, 16777215, 16777215, 16777215 };
        int[] brightColors = new int[] { 3720447, 65344, 16734111, 14541055 };
        int[] darkColors = new int[] { 5592541, 26163, 8585272, 2895695 };
    }

    // Releases static state when MultiME unloads the class
    public static void staticSuperCleaningRoutine() {
        // Once this runs, every getter throws NullPointerException until staticClinitSuperClone
        // runs again.
        index = 0;
        accentColors = null;
        textColors = null;
        borderColors = null;
        fillColors = null;
        shadowColors = null;
        dimColors = null;
        hoverColors = null;
        baseColors = null;
        disabledColors = null;
        yellowColors = null;
        whiteColors = null;
        highlightColors = null;
        shadeColors = null;
    }
}
