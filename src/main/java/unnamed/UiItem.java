/*
 * Base for widgets on a form. It holds bounds in form content coordinates, which MainCanvas
 * offsets by the form's scrollY for painting and hit tests; soft-key labels that replace the
 * form's while the item has focus; and empty pointer hooks for subclasses.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public abstract class UiItem {
    public boolean enabled;
    public int x;
    public int y;
    public int width;
    public int height;
    public BaseCanvas form;
    public Signal leftLabel;
    public Signal rightLabel;
    public Signal centerLabel;

    public UiItem() {
        this.enabled = true;
    }

    public UiItem(int x, int y, int width, int height, boolean selectable) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.enabled = true;
    }

    /**
     * True only when a form is set, its focusedIndex is in range and the item there equals this
     * one.
     */
    public final boolean isFocused() {
        UiItem focused;
        if (this.form == null) {
            return false;
        }
        BaseCanvas c = this.form;
        if (c.focusedIndex < 0 || c.focusedIndex >= c.items.size() || !(focused = (UiItem)c.items.elementAt(c.focusedIndex)).equals(this)) return false;
        return true;
    }

    public void onScroll(int dir) {
    }

    public void onRelease(int y) {
    }

    public void onDrag(int x, int y) {
    }

    public void onPress(int x, int y) {
    }

    public void onClear(int keyCode) {
    }

    public abstract boolean handleKey(int keyCode);

    public abstract void update();

    public final void setSize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public final void setBounds(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    public abstract void paint(Graphics g);

    /**
     * The default focus mark is a red outline on the bounds; ChoiceItem overrides it with nothing
     * and draws its own focused look.
     */
    public void paintFocus(Graphics g) {
        g.setColor(0xFF0000);
        g.drawRect(this.x, this.y, this.width, this.height);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("dk");
    }

    public static void staticSuperCleaningRoutine() {
    }

    static {
        MultiME.classLoaded("dk");
    }
}
