package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Scrolling view of wrapped text lines. Scrolling eases the offset toward a target; keys move it a
 * row at a time and a drag moves it with the pointer.
 */
public final class TextArea extends UiItem
{
    private int scrollVelocity;
    private int scrollAccel;
    private int scrollOffset;
    private int scrollTarget;
    private int maxScroll;
    private Vector items;
    private int selected = -1;
    private int visibleRows;
    private int rowHeight;
    private int firstRow;
    private int textTopPad;
    private int lastX;
    private int lastY;
    private boolean isDragging;
    private int heldFrames;

    public TextArea(int x, int y, int width, int height) {
        super(x, y, width, height, true);
        // Fonts shorter than 18 get a 14-pixel row, so fontHeight 16 gives 14 and 20 gives 20.
        if ((this.rowHeight = MainCanvas.fontHeight) < 18) {
            this.rowHeight = 14;
        }
        // Two extra rows cover partly visible rows at the edges.
        this.visibleRows = height / this.rowHeight + 2;
        this.items = new Vector();
        // Centres text in the row; negative when the font is taller than the row.
        this.textTopPad = this.rowHeight - MainCanvas.fontHeight >> 1;
    }

    /**
     * Replaces the lines with text, wrapped to the width less 20. Line breaks and '#' in text
     * start new lines; the view goes back to the top.
     */
    public final void setText(String text) {
        this.items.removeAllElements();
        if (text == null) {
            text = "";
        }
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            int mark = text.indexOf('#', start);
            if (mark >= 0 && (end < 0 || mark < end)) {
                end = mark;
            }
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end);
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            String[] array = TextRenderer.wrapText(line, this.width - 20);
            for (int i = 0; i < array.length; ++i) {
                this.items.addElement(array[i]);
            }
            start = end + 1;
        }
        // For example, 20 lines, 9 visible rows and rowHeight 14 give (20-9+2)*14+8 = 190.
        this.maxScroll = (this.items.size() - this.visibleRows + 2) * this.rowHeight + 8;
        this.selected = -1;
        this.scrollTarget = 0;
        this.scrollOffset = 0;
        this.firstRow = 0;
    }

    /**
     * Key 12 moves up and 13 moves down. Every key is left to the form as well.
     */
    public final boolean handleKey(int keyCode) {
        if (keyCode == 12) {
            if (this.selected > 0) {
                this.selected--;
            }
            this.scrollTarget -= this.rowHeight;
            // The target may go one row above 0; update clamps the offset itself to 0.
            if (this.scrollTarget < -this.rowHeight) {
                this.scrollTarget = -this.rowHeight;
            }
            return true;
        }
        if (keyCode == 13) {
            if (this.selected < this.items.size() - 1) {
                this.selected++;
            }
            this.scrollTarget += this.rowHeight;
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
            return true;
        }
        return true;
    }

    /**
     * A held up or down key repeats after 15 frames, then every 4th frame.
     */
    public final void onScroll(int keyCode) {
        if (keyCode != 12 && keyCode != 13) {
            return;
        }
        if (++this.heldFrames > 15 && (this.heldFrames & 3) == 0) {
            this.handleKey(keyCode);
        }
    }

    public final void onClear(int keyCode) {
        this.heldFrames = 0;
    }

    public final void paint(Graphics graphics) {
        graphics.setClip(this.x + 2, this.y + 2, this.width - 3, this.height - 3);
        graphics.translate(this.x + 2, this.y + 2);
        graphics.translate(0, -this.scrollOffset);
        // Exceptions are caught so the translations below are always undone.
        try {
            if (this.selected != -1) {
                graphics.setColor(ColorTheme.getShadeColors());
                graphics.fillRect(1, this.selected * this.rowHeight, this.width, this.rowHeight);
            }
            // Drawing starts one row before firstRow so a partly scrolled row is still painted.
            for (int n = this.firstRow - 1; n < this.firstRow + this.visibleRows; ++n) {
                if (n < 0) {
                    continue;
                }
                if (n >= this.items.size()) {
                    break;
                }
                graphics.setColor(n == this.selected ? 0xFFFFFF : 0);
                TextRenderer.drawText(graphics, (String) this.items.elementAt(n), 8, n * this.rowHeight + this.textTopPad, 0);
            }
        }
        catch (Exception ex) {ex.printStackTrace();}
        graphics.translate(0, this.scrollOffset);
        graphics.translate(-this.x - 2, -this.y - 2);
    }

    public final void update() {
        if (this.scrollOffset != this.scrollTarget) {
            this.scrollVelocity = this.scrollTarget - this.scrollOffset << 2;
            this.scrollAccel += this.scrollVelocity;
            this.scrollOffset += this.scrollAccel >> 3;
            this.scrollAccel &= 0xF;
            if (this.scrollOffset > this.maxScroll) {
                this.scrollOffset = this.maxScroll;
            }
            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
            }
            // firstRow starts one row above the offset and is never below 0.
            this.firstRow = this.scrollOffset / this.rowHeight - 1;
            if (this.firstRow < 0) {
                this.firstRow = 0;
            }
        }
    }

    public final void onPress(int x, int y) {
        this.lastX = x;
        this.lastY = y;
    }

    /**
     * Fling: the target moves by eight times the last drag step and is clamped.
     */
    public final void onRelease(int y) {
        if (this.isDragging) {
            this.isDragging = false;
            this.scrollTarget -= y - this.lastY << 3;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
                return;
            }
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }
    }

    private static int abs(int n) {
        return (n > 0) ? n : (-n);
    }

    /**
     * Moves of 1 pixel or less are ignored. While dragging, the offset follows the pointer
     * directly and skips easing.
     */
    public final void onDrag(int x, int y) {
        if (abs(x - this.lastX) > 1 || abs(y - this.lastY) > 1) {
            this.isDragging = true;
            this.scrollTarget -= y - this.lastY;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
            else if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
            this.scrollOffset = this.scrollTarget;
            this.firstRow = this.scrollOffset / this.rowHeight - 1;
            if (this.firstRow < 0) {
                this.firstRow = 0;
            }
            this.lastX = x;
            this.lastY = y;
        }
    }

    public final void paintFocus(Graphics graphics) {
    }
}
