package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;

/**
 * Text field with a drop-down list of the items that contain the typed text (case and Vietnamese
 * diacritics ignored). The list shows while the field has focus: up and down move in it, and
 * getSelectedIndex gives the chosen item's index in the full item array. The text is edited
 * through a native TextBox (typing a key, a tap on the focused field, or fire when the field has
 * no centre key of its own); TextBoxListener copies the text back on OK.
 */
public final class Route extends UiItem
{
    /**
     * Rows of the drop-down shown at once, and the most matches it keeps.
     */
    public int visibleRows = 5;
    public int maxRows = 5;
    private String text = "";
    private String[] items = new String[0];
    private int[] matches = new int[0];
    private int matchCount;
    /**
     * cursor is the highlighted row among the matches, scrollTop the first row shown.
     */
    private int cursor;
    private int scrollTop;
    private int selectedIndex = -1;
    private int maxLength = 50;

    private static final String MARKED = "àáạảãâầấậẩẫăằắặẳẵèéẹẻẽêềếệểễìíịỉĩòóọỏõôồốộổỗơờớợởỡùúụủũưừứựửữỳýỵỷỹđ";
    private static final String PLAIN = "aaaaaaaaaaaaaaaaaeeeeeeeeeeeiiiiiooooooooooooooooouuuuuuuuuuuyyyyyd";

    public Route() {
        super();
    }

    public final void setItems(String[] items) {
        this.items = items == null ? new String[0] : items;
        this.filter();
    }

    public final void setText(String text) {
        this.text = text == null ? "" : text;
        if (this.text.length() > this.maxLength) {
            this.text = this.text.substring(0, this.maxLength);
        }
        this.filter();
    }

    public final String getText() {
        return this.text;
    }

    /**
     * The point a route starts or ends at: the name typed in the field.
     */
    public final String getPoint() {
        return this.text;
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        this.setText(this.text);
    }

    /**
     * Index of the chosen item in the full item array, or -1 when no item matches the text.
     */
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Chooses item index of the full array; it is highlighted if it matches the text.
     */
    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        for (int i = 0; i < this.matchCount; i++) {
            if (this.matches[i] == index) {
                this.cursor = i;
                this.scrollTo();
                return;
            }
        }
    }

    /**
     * Lower case with the Vietnamese marks taken off, for matching.
     */
    private static String fold(String s) {
        StringBuffer buffer = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = Character.toLowerCase(s.charAt(i));
            int k = MARKED.indexOf(c);
            buffer.append(k < 0 ? c : PLAIN.charAt(k));
        }
        return buffer.toString();
    }

    /**
     * Collects up to maxRows items containing the text and highlights the first.
     */
    private void filter() {
        String key = fold(this.text);
        this.matches = new int[this.maxRows > 0 ? this.maxRows : 1];
        this.matchCount = 0;
        for (int i = 0; i < this.items.length && this.matchCount < this.matches.length; i++) {
            if (this.items[i] != null && fold(this.items[i]).indexOf(key) >= 0) {
                this.matches[this.matchCount++] = i;
            }
        }
        this.cursor = 0;
        this.scrollTop = 0;
        this.selectedIndex = this.matchCount > 0 ? this.matches[0] : -1;
    }

    private void scrollTo() {
        if (this.cursor < this.scrollTop) {
            this.scrollTop = this.cursor;
        }
        if (this.cursor >= this.scrollTop + this.visibleRows) {
            this.scrollTop = this.cursor - this.visibleRows + 1;
        }
    }

    /**
     * Shows the native text box holding the text; TextBoxListener gives the canvas back.
     */
    private void edit() {
        TextBox textBox = new TextBox("", this.text, this.maxLength > 0 ? this.maxLength : 50, TextField.ANY);
        textBox.addCommand(new Command(LocalStrings.getOk(), Command.OK, 1));
        textBox.addCommand(new Command(LocalStrings.getCancel(), Command.CANCEL, 2));
        textBox.setCommandListener(new TextBoxListener(this, textBox));
        FakeDisplay.getDisplay(MainCanvas.midlet).setCurrent(textBox);
    }

    /**
     * Returns false for the keys it uses: characters (edit), clear (delete the last character),
     * up and down inside the list, and fire when the field has no centre key of its own.
     */
    public final boolean handleKey(int keyCode) {
        if (keyCode >= 32 || (keyCode == 16 && this.centerLabel == null)) {
            this.edit();
            return false;
        }
        if (keyCode == 19) {
            if (this.text.length() > 0) {
                this.setText(this.text.substring(0, this.text.length() - 1));
            }
            return false;
        }
        if (keyCode == 12 && this.cursor > 0) {
            this.cursor--;
            this.selectedIndex = this.matches[this.cursor];
            this.scrollTo();
            return false;
        }
        if (keyCode == 13 && this.cursor < this.matchCount - 1) {
            this.cursor++;
            this.selectedIndex = this.matches[this.cursor];
            this.scrollTo();
            return false;
        }
        return true;
    }

    /**
     * A tap focuses the field; a tap on the focused field edits it.
     */
    public final void onRelease(int y) {
        if (this.isFocused()) {
            this.edit();
        } else {
            this.form.focusWidget(this);
        }
    }

    public final void update() {
    }

    /**
     * paint draws the focused border itself.
     */
    public final void paintFocus(Graphics g) {
    }

    public final void paint(Graphics g) {
        boolean focus = this.isFocused();
        g.setColor(ColorTheme.getWhiteColors());
        g.fillRect(this.x + 1, this.y + 1, this.width - 2, this.height - 2);
        g.setColor(focus ? ColorTheme.getShadeColors() : ColorTheme.getHighlightColors());
        g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
        // The end of a text wider than the field is shown.
        String shown = this.text;
        while (shown.length() > 0 && TextRenderer.stringWidth(shown) > this.width - 8) {
            shown = shown.substring(1);
        }
        g.setColor(0);
        TextRenderer.drawText(g, shown, this.x + 3, this.y + (this.height - TextRenderer.lineHeight() >> 1), 0);
        if (focus) {
            // caret
            int caretX = this.x + 3 + TextRenderer.stringWidth(shown);
            g.drawLine(caretX, this.y + 3, caretX, this.y + this.height - 4);
        }
        if (!focus || this.matchCount == 0) {
            return;
        }
        // The list opens below the field, or above it when there is no room below.
        int rowHeight = TextRenderer.lineHeight() + 2;
        int rows = this.matchCount < this.visibleRows ? this.matchCount : this.visibleRows;
        int listHeight = rows * rowHeight + 2;
        int top = this.y + this.height;
        int scroll = this.form == null ? 0 : this.form.scrollY;
        if (top + listHeight > scroll + BaseCanvas.viewHeight) {
            top = this.y - listHeight;
        }
        g.setColor(ColorTheme.getBaseColors());
        g.fillRect(this.x, top, this.width - 1, listHeight);
        g.setColor(ColorTheme.getHighlightColors());
        g.drawRect(this.x, top, this.width - 1, listHeight);
        for (int row = 0; row < rows; row++) {
            int i = row + this.scrollTop;
            if (i >= this.matchCount) {
                break;
            }
            if (i == this.cursor) {
                g.setColor(ColorTheme.getShadeColors());
                g.fillRect(this.x + 1, top + 1 + row * rowHeight, this.width - 2, rowHeight);
                g.setColor(0xFFFFFF);
            } else {
                g.setColor(0);
            }
            String name = TextRenderer.truncate(this.items[this.matches[i]], this.width - 8);
            TextRenderer.drawText(g, name, this.x + 3, top + 2 + row * rowHeight, 0);
        }
    }
}
