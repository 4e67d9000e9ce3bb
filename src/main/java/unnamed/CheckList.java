/*
 * A rectangular widget that shows a list of string items with a selection and a checked flag per
 * item. handleKey moves selectedIndex within items and keeps topIndex so the selection stays
 * inside a window of visibleRows rows; key code 16 toggles the selected item's flag. selectedText
 * holds either the selected item (listType 1) or the checked items joined with ", ", and
 * updateSelectedText rebuilds it. FocusPanel.handleKeys calls update on each widget, which scrolls
 * a selected item that is too wide. checkImage is static, so all lists share it.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class CheckList extends Widget
{
	/**
	 * Drawn by paint on the widget's middle line: for listType 1 the selected item, otherwise the
	 * checked items joined.
	 */
	private String selectedText;
    private final int listType;
    /**
     * Starts at 3; updateVisibleRows recomputes it from height and line height.
     */
    private int visibleRows;
    private String items[];
    /**
     * Parallel to items, same length; entry i is item i's checked state, all false at first.
     */
    private boolean checked[];
    private int selectedIndex;
    /**
     * Index of the item drawn in row 0, so rows show items topIndex to topIndex + visibleRows - 1.
     */
    private int topIndex;
    /**
     * Pixel shift of the selected row's text; every handleKey call sets it back to 0 and update
     * lowers it.
     */
    private int scrollOffset;
    /**
     * Set by handleKey when the selected item is wider than width - 14.
     */
    private boolean scrollable;
    private static Image checkImage;

    /**
     * Arguments are items, x, y, width, height and listType; the items array is kept as given.
     */
    public CheckList(String as[], int i, int j, int k, int l, int i1)
    {
    	scrollOffset = 0;
        scrollable = false;
        visibleRows = 3;
        x = i;
        y = j;
        listType = i1;
        selectedText  = "";
        width = k;
        height = l;
        items = as;
        checked = new boolean[as.length];
        // Selection starts at the last item, or at the first for listType 1. topIndex shows the
        // last visibleRows items, or starts at 0 when there are fewer. Example: 5 items and 3 rows
        // give topIndex 2.
        selectedIndex = as.length - 1;
        if(i1 == 1)
            selectedIndex = 0;
        topIndex = as.length - visibleRows;
        if(topIndex < 0)
            topIndex = 0;
    }

    /**
     * Moves both the selection and the window to the first item, then rebuilds selectedText to
     * match.
     */
    public final void resetSelection(int i)
    {
        selectedIndex = 0;
        topIndex = 0;
        updateSelectedText();
    }

    /**
     * For other list types each checked item is appended with ", " and the last two characters are
     * cut. Example: items A, B, C with A and C checked build "A, C, " and keep "A, C". With
     * nothing checked, selectedText is "".
     */
    private void updateSelectedText()
    {
    	if (listType == 1)
        {
            if(selectedIndex >= 0 && selectedIndex < items.length)
            {
                selectedText = items[selectedIndex];
            } else
            {
            	selectedText  = "";
            }
        } else
        {
            String s1 = "";
            for(int j = 0; j < items.length; j++)
            {
                if(checked[j])
                {
                    String s2 = (new StringBuffer()).append(s1).append(items[j]).append(", ").toString();
                    s1 = s2;
                }
            }
            if(s1.equals(""))
            {
            	selectedText  = "";
            } else
            {
                String s = s1.substring(0, s1.length() - 2);
                selectedText  = s;
            }
        }
    }

    /**
     * Code 12 lowers selectedIndex (clamped at 0) and pulls topIndex up to it; code 13 raises it
     * (clamped at the last item) and pushes topIndex so the selection is the bottom row. Example:
     * visibleRows 3, topIndex 0, selection moving to 3 gives topIndex 1. Returns true only for
     * codes 16, 17 and 18.
     */
    public final boolean handleKey(int j)
    {
        if(j == 12)
        {
            selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex = 0;
            if(selectedIndex < topIndex)
                topIndex = selectedIndex;
            if(listType == 1)
            {
                selectedText = items[selectedIndex];
            }
        }
        if(j == 13)
        {
            selectedIndex++;
            if(selectedIndex >= items.length)
                selectedIndex = items.length - 1;
            if(selectedIndex >= topIndex + visibleRows)
                topIndex = (selectedIndex - visibleRows) + 1;
            if(listType == 1)
            {
                selectedText = items[selectedIndex];
            }
        }
        // Runs for every key, so the scroll state always follows the current selection and
        // restarts at offset 0.
        if(TextUtil.textWidth(items[selectedIndex]) > width - 14)
        {
            scrollable = true;
            MultiME.out.println("IsScroll = true");
        } else
        {
            scrollable = false;
        }
        scrollOffset = 0;
        // Toggling rebuilds the joined text; for listType 1 the moves above already set
        // selectedText directly.
        if(j == 16)
        {
            checked[selectedIndex] = !checked[selectedIndex];
            updateSelectedText();
            return true;
        }
        if(j == 17 || j == 18 || j == 16)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Rows that fit in height minus 5 pixels. Example: height 65 and line height 15 give 4 rows.
     * topIndex is not adjusted here.
     */
    public final void updateVisibleRows()
    {
        visibleRows = (height - 5) / TextUtil.getLineHeight();
    }

    public final void paintFrame(Graphics g)
    {
    }

    public final void paint(Graphics g)
    {
    	isSelected();
        // The clip top is the larger of y + 1 and the panel's viewOffset.
        g.setClip(x + 3, (y + 1 > viewList.viewOffset ? y + 1 : viewList.viewOffset), width - 8, height - 2);
        g.setColor(0);
        TextUtil.drawText(g, selectedText, 4 + x, y + (height - TextUtil.getLineHeight()) / 2, 0);
        // One pixel wider and taller than the box, because drawRect of width w covers w + 1
        // pixels.
        g.setClip(x, y, width + 1, height + 1);
        g.setColor(ColorTheme.getBaseColors());
        g.fillRect(x, y, width, height);
        g.setColor(ColorTheme.getHighlightColors());
        g.drawRect(x, y, width, height);
        g.setColor(0);
        // listType 2 rows: a check box of side line height - 3 at x + 3, text at x + 24, highlight
        // from x + 18; row i shows item i + topIndex.
        if(listType == 2)
        {
            for(int i = 0; i < visibleRows; i++)
            {
                if(i >= items.length)
                    break;
                if(i + topIndex == selectedIndex)
                {
                    g.setColor(ColorTheme.getShadeColors());
                    g.fillRect(x + 18, y + TextUtil.getLineHeight() * i + 2, width - 19, TextUtil.getLineHeight());
                    g.setColor(0xffffff);
                } else
                {
                    g.setColor(0);
                }
                TextUtil.drawText(g, items[i + topIndex], x + 24, y + TextUtil.getLineHeight() * i + 2, 0);
                g.setColor(0xffffff);
                g.fillRect(x + 3, y + TextUtil.getLineHeight() * i + 3, TextUtil.getLineHeight() - 3, TextUtil.getLineHeight() - 3);
                g.setColor(0);
                g.drawRect(x + 3, y + TextUtil.getLineHeight() * i + 3, TextUtil.getLineHeight() - 3, TextUtil.getLineHeight() - 3);
                if(checked[i + topIndex])
                    g.drawImage(checkImage, x + 9, y + TextUtil.getLineHeight() * i + 2 + (TextUtil.getLineHeight() >> 1), 3);
            }

        } else
        {
            // The selected row's text is clipped to its row and shifted by scrollOffset, giving a
            // marquee for long items.
            for(int j = 0; j < visibleRows && j < items.length; j++)
            {
                if(j + topIndex == selectedIndex)
                {
                    g.setColor(ColorTheme.getShadeColors());
                    g.fillRect(x + 2, y + TextUtil.getLineHeight() * j + 2, width - 3, TextUtil.getLineHeight());
                    g.setColor(0xffffff);
                    g.setClip(x + 2, y + TextUtil.getLineHeight() * j + 2, width - 3, TextUtil.getLineHeight());
                    TextUtil.drawText(g, items[j + topIndex], (x + 3) + scrollOffset, y + TextUtil.getLineHeight() * j + 2, 0);
                    // Restores the box clip for the remaining rows.
                    g.setClip(x, y, width, height);
                } else
                {
                    g.setColor(0);
                    TextUtil.drawText(g, items[j + topIndex], x + 3, y + TextUtil.getLineHeight() * j + 2, 0);
                }
            }

        }
    }

    /**
     * Moves the text one pixel left per call; once scrollOffset drops below minus the text width
     * it jumps to width - 6 so the text comes back from the right. Example: text width 80, width
     * 100: offset runs 0 down to -81, then becomes 94.
     */
    public final void update()
    {
        if(scrollable)
        {
            scrollOffset--;
            if(scrollOffset < -TextUtil.textWidth(items[selectedIndex]))
                scrollOffset = width - 6;
        }
    }

    public final int getSelectedIndex()
    {
        return selectedIndex;
    }

    /**
     * Returns the field's array itself, so writes through it change the list's flags.
     */
    public final boolean[] getChecked()
    {
        return checked;
    }

    public final void setChecked(int j, boolean flag)
    {
        checked[j] = flag;
    }

    /**
     * An IOException is printed and leaves checkImage null.
     */
    static 
    {
        MultiME.classLoaded("cm");
        try
        {
            MultiME.createImage("/up.png", "cm");
            checkImage = MultiME.createImage("/a3.png", "cm");
        }
        catch(IOException ioexception)
        {
        	ioexception.printStackTrace();
        }
    }

    /**
     * Repeats the static initializer's work, loading checkImage again.
     */
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cm");
        try
        {
            MultiME.createImage("/up.png", "cm");
            checkImage = MultiME.createImage("/a3.png", "cm");
            return;
        }
        catch(IOException ioexception)
        {
        	ioexception.printStackTrace();
        	return;
        }
    }

    public static void staticSuperCleaningRoutine()
    {
        checkImage = null;
    }
}
