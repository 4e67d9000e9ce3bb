package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class TextRenderer
{

    public TextRenderer()
    {
    }

    public static int stringWidth(String s)
    {
        return font.stringWidth(s);
    }

    private static int charsWidth(String s)
    {
        int i = 0;
        for(int j = 0; j < s.length(); j++)
            i += charWidth(s.charAt(j));

        return i;
    }

    private static int charWidth(char c)
    {
        if(c >= '\u7530')
            return 20;
        else
            return font.charWidth(c);
    }

    public static int lineHeight()
    {
        return font.getHeight();
    }

    /**
     * Cuts s to fit width i, reserving the width of "..M", and appends ".." once that is exceeded.
     * The character that crosses the limit is kept. A string that fits comes back whole.
     */
    public static String truncate(String s, int i)
    {
        String s1 = "";
        int k = i - stringWidth("..M");
        int j = 0;
        for(int l = 0; l < s.length(); l++)
        {
            s1 = (new StringBuffer()).append(s1).append(s.charAt(l)).toString();
            j += charWidth(s.charAt(l));
            if(j > k)
            {
                s1 = (new StringBuffer()).append(s1).append("..").toString();
                break;
            }
        }

        return s1;
    }

    /**
     * k picks the anchor: 0 gives TOP|LEFT (20), 1 gives TOP|HCENTER (17), 2 gives TOP|RIGHT (24).
     * Any other value passes 0.
     */
    public static void drawText(Graphics g, String s, int i, int j, int k)
    {
        g.setFont(font);
        int l = 0;
        if(k == 0)
            l = 20;
        else
        if(k == 1)
            l = 17;
        else
        if(k == 2)
            l = 24;
        g.drawString(s, i, j, l);
    }

    /**
     * Splits s into lines no wider than width, measured by charsWidth. Breaks fall at spaces or
     * '\n', or at the width limit inside a word too long to fit. Strings of 0 or 1 characters come
     * back as one line.
     */
    public static String[] wrapText(String s, int width)
    {
        Vector buffer = new Vector();

        int totalLength = s.length();

        if(totalLength <= 1) {
            return new String[] { s };
        }

        String currentString = "";
        int lineStart = 0;
        int currentIndex = 0;

        while(true)
        {
            // Width is checked after a character has been added, so stepping back two drops the
            // character that overflowed. A line keeps at least one character.
            if(charsWidth(currentString) > width)
            {
                // width exceeded; break line
                if(currentIndex > lineStart + 1)
                    currentIndex--;
                if(currentIndex > lineStart)
                    currentIndex--;
            }
            else
            {
                currentString += s.charAt(currentIndex++);

                // go on while the line goes on or no longer fits; at a \n or the end of the text
                // the line ends with the character just added
                if(currentIndex < totalLength && s.charAt(currentIndex) != '\n' || charsWidth(currentString) > width)
                {
                   continue;
                }
                currentIndex--;
            }

            // line ends inside a word - move back to the previous space
            if(currentIndex != totalLength - 1 && s.charAt(currentIndex + 1) != ' ')
            {
               int brokenAt = currentIndex;
               // Scans back to a space that follows a non-space, stopping early at '\n' or the
               // line start.
               while((s.charAt(currentIndex + 1) != '\n') && (s.charAt(currentIndex + 1) != ' ' || s.charAt(currentIndex) == ' ') && currentIndex != lineStart)
               {
                  currentIndex--;
               }

               // no previous spaces found - line is a part of word and too long
               if(currentIndex == lineStart)
               {
            	   // break where it was supposed to
            	   currentIndex = brokenAt;
               }
            }

            // new line is finalised - add to vector
            buffer.addElement(s.substring(lineStart, currentIndex + 1));

            // break at end of string
            if(currentIndex == totalLength - 1)
            {
               break;
            }

            // find first non-space character; a '\n' at the break is skipped, and a break inside a
            // word goes on with the next character
            for(lineStart = currentIndex + (s.charAt(currentIndex + 1) == '\n' ? 2 : 1); lineStart < totalLength && s.charAt(lineStart) == ' '; lineStart++)
            {
            }

            if(lineStart == totalLength)
            {
               break;
            }

            // start new line
            currentIndex = lineStart;
            currentString = "";
        }

        // move all elements to an array
        String lines[] = new String[buffer.size()];

        for(int i = 0; i < buffer.size(); ++i)
        {
           lines[i] = (String)buffer.elementAt(i);
        }

        return lines;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cs");
        // FACE_SYSTEM, STYLE_PLAIN, SIZE_SMALL.
        font = Font.getFont(0, 0, 8);
    }

    public static void staticSuperCleaningRoutine()
    {
        font = null;
    }

    /**
     * Shared font. It is null after staticSuperCleaningRoutine until staticClinitSuperClone runs.
     */
    public static Font font;

    static 
    {
        MultiME.classLoaded("cs");
        font = Font.getFont(0, 0, 8);
    }
}
