package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;

/**
 * A one-line text field with a list of items below or above it. The list holds the items that
 * match the typed text, ignoring case and accents; the highlighted one gives getSelectedIndex, an
 * index into the full item array. The text itself is edited in a native TextBox, which
 * TextBoxListener2 closes again.
 */
public final class MenuBar extends Widget {

    /**
     * Rows of the list shown at once.
     */
    public int paddingX;
    /**
     * Most matches the list keeps.
     */
    public int paddingY;
    private String text;
    private String[] items;
    private int[] matches;
    private int matchCount;
    private int selected;
    private int topRow;
    private int maxLength;
    private int mode;

    public MenuBar() {
        super();
        this.text = "";
        this.matches = new int[0];
        this.paddingX = 5;
        this.paddingY = 5;
        this.maxLength = 64;
    }

    /**
     * The items the list offers; null offers none.
     */
    public final void setItems(String[] items) {
        this.items = items;
        this.filter();
    }

    public final void setValue(String text) {
        this.text = text == null ? "" : text;
        this.filter();
    }

    public final String getText() {
        return this.text;
    }

    /**
     * The index in the item array of the highlighted match, or -1 when nothing matches.
     */
    public final int getSelectedIndex() {
        if (this.selected >= 0 && this.selected < this.matchCount) {
            return this.matches[this.selected];
        }
        return -1;
    }

    /**
     * Highlights the given row of the match list.
     */
    public final void setFocusIndex(int index) {
        this.selected = index;
        this.topRow = 0;
        this.scrollToSelection();
    }

    public final void setLayout(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * 0 plain text, 1 digits only, 2 masked (a password).
     */
    public final void setAnchor(int mode) {
        this.mode = mode;
    }

    /**
     * Collects the items that have the text at their start or at the start of one of their
     * words, at most paddingY of them, and highlights the first.
     */
    private void filter() {
        this.matchCount = 0;
        this.selected = 0;
        this.topRow = 0;
        if (this.items == null) {
            this.matches = new int[0];
            return;
        }
        int max = this.paddingY > 0 ? this.paddingY : this.items.length;
        this.matches = new int[Math.min(max, this.items.length)];
        for (int i = 0; i < this.items.length && this.matchCount < this.matches.length; ++i) {
            if (this.items[i] != null && matchesText(this.items[i], this.text)) {
                this.matches[this.matchCount++] = i;
            }
        }
    }

    private static boolean matchesText(String item, String text) {
        int len = text.length();
        if (len == 0) {
            return true;
        }
        for (int p = 0; p + len <= item.length(); ++p) {
            if (p == 0 || item.charAt(p - 1) == ' ') {
                if (MathUtil.compare(item.substring(p, p + len), text) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void scrollToSelection() {
        int rows = this.paddingX > 0 ? this.paddingX : 1;
        if (this.selected < this.topRow) {
            this.topRow = this.selected;
        }
        if (this.selected >= this.topRow + rows) {
            this.topRow = this.selected - rows + 1;
        }
        if (this.topRow < 0) {
            this.topRow = 0;
        }
    }

    /**
     * The list shows while the field has focus and something matches.
     */
    private boolean listOpen() {
        return this.matchCount > 0 && this.isSelected();
    }

    /**
     * Up and down move in the open list and return false, except past its ends. A typed
     * character (code 32 and up) or the clear key opens the text box, as does the centre key when
     * neither this field nor its panel has a centre command. Fire on an open list also takes the
     * highlighted item as the text. Every other key is left to the panel (true).
     */
    public final boolean handleKey(int keyCode) {
        if (keyCode >= 32) {
            String s = this.text;
            char c = (char) keyCode;
            if (this.mode != 1 || (c >= '0' && c <= '9')) {
                if (s.length() < this.maxLength) {
                    s = s + c;
                }
            }
            this.openTextBox(s);
            return false;
        }
        if (keyCode == 19) {
            this.openTextBox(this.text);
            return false;
        }
        // Past either end of the list the key moves the focus instead.
        if (keyCode == 12 && this.selected > 0 && this.selected < this.matchCount) {
            --this.selected;
            this.scrollToSelection();
            return false;
        }
        if (keyCode == 13 && this.selected < this.matchCount - 1) {
            ++this.selected;
            this.scrollToSelection();
            return false;
        }
        if (keyCode == 16) {
            if (this.onCancel == null && (this.viewList == null || this.viewList.centerMenu == null)) {
                this.openTextBox(this.text);
                return false;
            }
            int index = this.getSelectedIndex();
            if (index >= 0 && this.text.length() > 0) {
                // The typed start is completed to the chosen item; the match list stays on it.
                int keep = this.selected;
                this.text = this.items[index];
                this.filter();
                for (int i = 0; i < this.matchCount; ++i) {
                    if (this.matches[i] == index) {
                        keep = i;
                    }
                }
                this.selected = keep < this.matchCount ? keep : 0;
                this.scrollToSelection();
            }
        }
        return true;
    }

    /**
     * A tap opens the text box.
     */
    public final void onPointerDown(int x, int y) {
        if (this.viewList != null && !this.isSelected()) {
            this.viewList.focusItem(this);
        }
        this.openTextBox(this.text);
    }

    /**
     * Shows the native text box with OK and Cancel; TextBoxListener2 copies the text back on OK
     * and shows the canvas again.
     */
    private void openTextBox(String value) {
        int constraints = TextField.ANY;
        if (this.mode == 1) {
            constraints = TextField.NUMERIC;
        } else if (this.mode == 2) {
            constraints = TextField.ANY | TextField.PASSWORD;
        }
        int size = this.maxLength > 0 ? this.maxLength : 64;
        if (value.length() > size) {
            size = value.length();
        }
        TextBox box;
        try {
            box = new TextBox("", value, size, constraints);
        } catch (IllegalArgumentException e) {
            // text the constraints refuse (letters in a number field) is dropped
            box = new TextBox("", "", size, constraints);
        }
        box.addCommand(new Command(Labels.getOkLabel(), Command.OK, 1));
        box.addCommand(new Command(Labels.getCancelLabel(), Command.CANCEL, 2));
        box.setCommandListener(new TextBoxListener2(this, box));
        FakeDisplay.getDisplay(AppController.midlet).setCurrent(box);
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
        g.setColor(ColorTheme.getWhiteColors());
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(ColorTheme.getHighlightColors());
        g.drawRect(this.x, this.y, this.width, this.height);
        String shown = this.text;
        if (this.mode == 2) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < shown.length(); ++i) {
                sb.append('*');
            }
            shown = sb.toString();
        }
        // The end of a long text is what shows.
        while (shown.length() > 0 && TextUtil.textWidth(shown) > this.width - 6) {
            shown = shown.substring(1);
        }
        g.setColor(0);
        int textY = this.y + (this.height - TextUtil.getLineHeight() >> 1);
        TextUtil.drawText(g, shown, this.x + 3, textY, 0);
        if (this.isSelected()) {
            // a caret after the text, blinking
            if (AppController.frameCount / 10 % 2 == 0) {
                int cx = this.x + 4 + TextUtil.textWidth(shown);
                g.drawLine(cx, textY, cx, textY + TextUtil.getLineHeight() - 1);
            }
        }
    }

    /**
     * The frame of the focused field, and its open list, which AppController draws after every
     * other widget.
     */
    public final void paintFrame(Graphics g) {
        super.paintFrame(g);
        if (this.listOpen()) {
            this.paintList(g);
        }
    }

    /**
     * The list opens below the field, or above it when there is no room below.
     */
    private void paintList(Graphics g) {
        int rowH = TextUtil.getLineHeight() + 2;
        int rows = this.matchCount - this.topRow;
        if (rows > this.paddingX) {
            rows = this.paddingX;
        }
        int offset = this.viewList != null ? this.viewList.viewOffset : 0;
        int below = offset + FocusPanel.screenHeight - (this.y + this.height + 1);
        int above = this.y - offset;
        int listY;
        if (rows * rowH + 2 <= below || below >= above) {
            if (rows * rowH + 2 > below) {
                rows = (below - 2) / rowH;
            }
            listY = this.y + this.height + 1;
        } else {
            if (rows * rowH + 2 > above) {
                rows = (above - 2) / rowH;
            }
            listY = this.y - rows * rowH - 3;
        }
        if (rows <= 0) {
            return;
        }
        int listH = rows * rowH + 2;
        g.setColor(ColorTheme.getWhiteColors());
        g.fillRect(this.x, listY, this.width, listH);
        g.setColor(ColorTheme.getHighlightColors());
        g.drawRect(this.x, listY, this.width, listH);
        for (int r = 0; r < rows; ++r) {
            int m = this.topRow + r;
            if (m >= this.matchCount) {
                break;
            }
            int rowY = listY + 1 + r * rowH;
            if (m == this.selected) {
                g.setColor(ColorTheme.getShadeColors());
                g.fillRect(this.x + 1, rowY, this.width - 1, rowH);
                g.setColor(0xffffff);
            } else {
                g.setColor(0);
            }
            String item = TextUtil.truncateText(this.items[this.matches[m]], this.width - 6);
            TextUtil.drawText(g, item, this.x + 3, rowY + 1, 0);
        }
    }
}
