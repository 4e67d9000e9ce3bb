/*
 * Shows wrapped text as a scrollable list of rows, with a movable highlight and inline colour
 * codes. setText fills items and sets maxScroll. Keys and pointer drags move scrollTarget, and
 * update, called once per frame, eases scrollOffset toward it and derives firstRow, which paint
 * uses to draw only the rows near the view. Row height, text padding and the colour table are
 * static, so every instance shares them; the static block or staticClinitSuperClone sets them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class  ListPanel extends Widget
{
    private int scrollVelocity;
    /**
     * Carries the sub-step remainder of the easing between update calls; only its low four bits
     * survive each frame.
     */
    private int scrollAccel;
    private int scrollOffset;
    private int scrollTarget;
    private int maxScroll;
    private Vector items;
    private int selected = -1;
    private int visibleRows;
    private static int rowHeight;
    private int firstRow;
    private static int textTopPad;
    private static int[] colors;
    private int lastX;
    private int lastY;
    private boolean isDragging;

    static {
        MultiME.classLoaded("ch");
        // Fonts shorter than 18 pixels get 14-pixel rows: fontHeight 16 gives 14, and fontHeight
        // 20 gives 20.
        if ((ListPanel.rowHeight = AppController.fontHeight) < 18) {
            ListPanel.rowHeight = 14;
        }
        ListPanel.colors = new int[] { 0, 786680, 39190, 11403391, 14024704, 14024704, 14024865 };
    }
    
    public ListPanel(final int n, final int n2, final int n3, final int n4) {
        super(0, 0, n3, n4, true);
        // Two spare rows cover the rows partly in view at the top and bottom; a height of 140 with
        // 14-pixel rows gives 12.
        this.visibleRows = n4 / ListPanel.rowHeight + 2;
        this.items = new Vector();
        // Centres text vertically within a row; this is shared static state, so the last panel
        // built sets it for all panels.
        ListPanel.textTopPad = (ListPanel.rowHeight - AppController.fontHeight >> 1);
    }
    
    public final void setText(final String s) {
        final String[] array = TextUtil.wrapText(s, super.width - 20);
        for (int i = 0; i < array.length; ++i) {
            this.items.addElement(array[i]);
        }
        // Each call appends to the lines already held. Example: 30 lines, 12 visible rows and
        // 14-pixel rows give (30-12+2)*14+8 = 288; with few lines the value goes negative and
        // update pins the offset at 0.
        this.maxScroll = (this.items.size() - this.visibleRows + 2) * ListPanel.rowHeight + 8;
    }
    
    /**
     * Key 12 moves the highlight and the target up one row, and key 13 moves them down; every key,
     * handled or not, returns true.
     */
    public final boolean handleKey(final int n) {
        if (n == 12) {
            if (this.selected > 0) {
                this.selected--;
            }
            this.scrollTarget -= ListPanel.rowHeight;
            // The target may go one row below 0, but update clamps the offset itself to 0.
            if (this.scrollTarget < -ListPanel.rowHeight) {
                this.scrollTarget = -ListPanel.rowHeight;
            }
            return true;
        }
        if (n == 13) {
            if (this.selected < this.items.size() - 1) {
                this.selected++;
            }
            this.scrollTarget += ListPanel.rowHeight;
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
            return true;
        }
        return true;
    }
    
    @Override
    public final void onKeyRepeat(final int n) {
        // A held key repeats the same single-row step.
        this.handleKey(n);
    }
    
    public final void paint(final Graphics graphics) {
        // The clip leaves a 2-pixel border, and the translations put row n at y = n*rowHeight in
        // content space, so scrolling only shifts the origin.
        graphics.setClip(super.x + 2, super.y + 2, super.width - 3, super.height - 3);
        graphics.translate(2, 2);
        graphics.translate(0, -this.scrollOffset);
        try {
            if (this.selected != -1) {
                graphics.setColor(ColorTheme.getShadeColors());
                graphics.fillRect(1, this.selected * ListPanel.rowHeight, super.width, ListPanel.rowHeight);
            }
            graphics.setColor(0);
            // Draws from one row above firstRow up to firstRow+visibleRows-1, skipping indexes
            // that fall outside the list.
            for (int n = this.firstRow - 1; n < this.firstRow + this.visibleRows; ++n) {
                if (n < 0) {
                    continue;
                }
                if (n >= this.items.size()) {
                    break;
                }
                final String s = (String) this.items.elementAt(n);
                int n2 = 0;
                graphics.setFont(TextUtil.font);
                // a leading marker char at or above '\u7918' sets the line colour and is not drawn
                final int n3 = s.charAt(0) - 31000;
                if (s.charAt(0) >= '\u7918') {
                    // Only offsets 0, 1, 2 and 99 set a colour and raise n2 past the first char;
                    // any other first char at or above it stays at n2 = 0 and goes through the
                    // loop below.
                    if (n3 == 0) {
                        n2 = 1;
                        graphics.setColor(3355528);
                    }
                    else if (n3 == 1) {
                        n2 = 1;
                        graphics.setColor(8926003);
                    }
                    else if (n3 == 2) {
                        n2 = 1;
                        graphics.setColor(7829367);
                    }
                    else if (n3 == 99) {
                        n2 = 1;
                        graphics.setColor(8942);
                    }
                }
                int n4 = 8;
                String s2 = "";
                for (int i = n2; i < s.length(); ++i) {
                    final char c;
                    // chars from '\u7d00' on switch to an entry of the colour table
                    if ((c = s.charAt(i)) >= '\u7d00') {
                        TextUtil.drawText(graphics, s2, n4, n * ListPanel.rowHeight + ListPanel.textTopPad, 0);
                        n4 += TextUtil.textWidth(s2);
                        s2 = "";
                        graphics.setColor(ListPanel.colors[c - '\u7d00']);
                    }
                    else {
                        s2 = String.valueOf(s2) + c;
                    }
                }
                TextUtil.drawText(graphics, s2, n4, n * ListPanel.rowHeight + ListPanel.textTopPad, 0);
                if (n3 != 99) {
                    continue;
                }
                // Offset 99 also underlines the row with a 1-pixel line on its bottom pixel,
                // starting at x 8 and as wide as the whole string minus 8.
                graphics.fillRect(8, n * ListPanel.rowHeight + ListPanel.rowHeight - 1, TextUtil.textWidth(s) - 8, 1);
            }
        }
        catch (Exception ex) {ex.printStackTrace();}
        // This comes after the catch, so the origin is restored even when drawing a row throws.
        graphics.translate(0, this.scrollOffset);
        graphics.translate(-2, -2);
    }
    
    @Override
    public final void update() {
        final ListPanel listPanel = this;
        if (listPanel.scrollOffset != listPanel.scrollTarget) {
            // Velocity is four times the gap and the offset moves by accel/8, so each frame covers
            // about half the remaining distance. With offset 0 and target 28, the offset moves to
            // 14, then 21, while accel keeps a remainder below 16.
            listPanel.scrollVelocity = listPanel.scrollTarget - listPanel.scrollOffset << 2;
            listPanel.scrollAccel += listPanel.scrollVelocity;
            listPanel.scrollOffset += listPanel.scrollAccel >> 3;
            listPanel.scrollAccel &= 0xF;
            if (listPanel.scrollOffset > listPanel.maxScroll) {
                listPanel.scrollOffset = listPanel.maxScroll;
            }
            if (listPanel.scrollOffset < 0) {
                listPanel.scrollOffset = 0;
            }
            // firstRow sits one row above the top visible row and is clamped at 0; paint starts
            // one further row above it.
            listPanel.firstRow = listPanel.scrollOffset / ListPanel.rowHeight - 1;
            if (listPanel.firstRow < 0) {
                listPanel.firstRow = 0;
            }
        }
    }
    
    /**
     * Records the press point so onPointerDrag can measure movement from it.
     */
    public final void onPointerDown(final int lastX, final int lastY) {
        this.lastX = lastX;
        this.lastY = lastY;
    }
    
    /**
     * Acts only after a real drag. It adds a fling of eight times the movement since the last drag
     * point: releasing 3 pixels above lastY raises the target by 24, and update then eases toward
     * it.
     */
    public final void dragEnd(final int n) {
        if (this.isDragging) {
            this.isDragging = false;
            this.scrollTarget -= n - this.lastY << 3;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
                return;
            }
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }
    }
    
    @Override
    public final void onPointerUp(final int n, final int n2) {
        this.dragEnd(n2);
    }
    
    private static int abs(final int n) {
        return (n > 0) ? n : (-n);
    }
    
    public final void onPointerDrag(final int n, final int n2) {
        // Moves of 1 pixel or less are ignored, so a tap does not scroll.
        if (abs(n - this.lastX) > 1 || abs(n2 - this.lastY) > 1) {
            this.isDragging = true;
            // The target moves against the finger, and the offset jumps to it at once, with no
            // easing while dragging.
            this.scrollTarget -= n2 - this.lastY;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
            else if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
            this.scrollOffset = this.scrollTarget;
            this.firstRow = this.scrollOffset / ListPanel.rowHeight - 1;
            if (this.firstRow < 0) {
                this.firstRow = 0;
            }
            // Each accepted move becomes the new reference point, so dragEnd's fling measures only
            // the last step.
            this.lastX = n;
            this.lastY = n2;
        }
    }
    
    @Override
    public final void paintFrame(final Graphics graphics) {
    }
    
    /**
     * Repeats the static block so the shared state can be set again after
     * staticSuperCleaningRoutine.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ch");
        if ((ListPanel.rowHeight = AppController.fontHeight) < 18) {
            ListPanel.rowHeight = 14;
        }
        ListPanel.colors = new int[] { 0, 786680, 39190, 11403391, 14024704, 14024704, 14024865 };
    }
    
    /**
     * Leaves rowHeight at 0, so staticClinitSuperClone must run again before a ListPanel is built,
     * because the constructor divides by it.
     */
    public static void staticSuperCleaningRoutine() {
        ListPanel.rowHeight = 0;
        ListPanel.textTopPad = 0;
        ListPanel.colors = null;
    }
}
