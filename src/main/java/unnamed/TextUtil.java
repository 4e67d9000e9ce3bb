/*
 * Helpers for measuring, clipping, drawing and wrapping text, built around one shared font. The
 * static initializer creates it as the system, plain, small font, and staticClinitSuperClone
 * re-creates it. truncateText and wrapText measure through charWidth, while textWidth,
 * getLineHeight and drawText use the font directly. staticSuperCleaningRoutine nulls the font, so
 * every call that reads it throws NullPointerException until staticClinitSuperClone runs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class TextUtil {
    public static Font font;

    public static int textWidth(final String s) {
        return TextUtil.font.stringWidth(s);
    }

    private static int measureWidth(final String s) {
        int n = 0;
        for (int i = 0; i < s.length(); ++i) {
            n += charWidth(s.charAt(i));
        }
        return n;
    }

    // wide (CJK) characters are counted with a fixed width
    private static int charWidth(final char c) {
        if (c >= '\u7530') {
            return 20;
        }
        return TextUtil.font.charWidth(c);
    }

    public static int getLineHeight() {
        return TextUtil.font.getHeight();
    }

    /**
     * Adds characters until the running width passes n minus the width of "..M", then appends ".."
     * after the character that crossed it; text that never crosses is returned whole. Example: n =
     * 100, "..M" 16 wide and every char 10 wide give a budget of 84, crossed at the ninth char, so
     * nine chars plus ".." come back.
     */
    public static String truncateText(final String s, final int n) {
        String s2 = "";
        final int n2 = n - TextUtil.font.stringWidth("..M");
        int n3 = 0;
        for (int i = 0; i < s.length(); ++i) {
            s2 = new StringBuffer(String.valueOf(s2)).append(s.charAt(i)).toString();
            n3 += charWidth(s.charAt(i));
            if (n3 > n2) {
                s2 = new StringBuffer(String.valueOf(s2)).append("..").toString();
                break;
            }
        }
        return s2;
    }

    public static void drawText(final Graphics graphics, final String s, final int n, final int n2, final int n3) {
        graphics.setFont(TextUtil.font);
        int n4 = 0;
        // Alignment codes 0, 1 and 2 pick the anchors TOP|LEFT (20), TOP|HCENTER (17) and
        // TOP|RIGHT (24); any other code leaves anchor 0.
        if (n3 == 0) {
            n4 = 20;
        } else if (n3 == 1) {
            n4 = 17;
        } else if (n3 == 2) {
            n4 = 24;
        }
        graphics.drawString(s, n, n2, n4);
    }

    /**
     * Splits s into lines no wider than n, breaking at the last space where it can, honouring
     * '\n', and skipping spaces at the start of each new line. Example with every char 6 wide and
     * n = 18: "ab cd" grows to "ab c" (24 > 18) and steps back to the space. It then backs up to
     * "ab", restarts at 'c' and returns {"ab", "cd"}.
     */
    public static String[] wrapText(final String s, final int n) {
        final Vector<String> vector = new Vector<String>();
        final int length = s.length();
        if (length <= 1) {
            return new String[]{s};
        }
        String string = "";
        int i = 0;
        int n2 = 0;
        while (true) {
            // stepping back two drops the character that overflowed; a line keeps at least one
            if (measureWidth(string) > n) {
                if (n2 > i + 1) {
                    --n2;
                }
                if (n2 > i) {
                    --n2;
                }
            } else {
                string = new StringBuffer(String.valueOf(string)).append(s.charAt(n2)).toString();
                // at a '\n' or the end of the text the line ends with the character just added
                if (++n2 < length && s.charAt(n2) != '\n' || measureWidth(string) > n) {
                    continue;
                }
                --n2;
            }
            // move the break back to the last space, unless the line has none
            if (n2 != length - 1 && s.charAt(n2 + 1) != ' ') {
                final int n3 = n2;
                while (s.charAt(n2 + 1) != '\n' && (s.charAt(n2 + 1) != ' ' || s.charAt(n2) == ' ') && n2 != i) {
                    --n2;
                }
                if (n2 == i) {
                    n2 = n3;
                }
            }
            vector.addElement(s.substring(i, n2 + 1));
            if (n2 == length - 1) {
                break;
            }
            // a '\n' at the break is skipped; a break inside a word goes on with the next character
            for (i = n2 + (s.charAt(n2 + 1) == '\n' ? 2 : 1); i < length && s.charAt(i) == ' '; ++i) {
            }
            if (i == length) {
                break;
            }
            n2 = i;
            string = "";
        }
        final String[] array = new String[vector.size()];
        for (int j = 0; j < vector.size(); ++j) {
            array[j] = (String) vector.elementAt(j);
        }
        return array;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bb");
        TextUtil.font = Font.getFont(0, 0, 8);
    }

    public static void staticSuperCleaningRoutine() {
        TextUtil.font = null;
    }

    static {
        MultiME.classLoaded("bb");
        TextUtil.font = Font.getFont(0, 0, 8);
    }
}
