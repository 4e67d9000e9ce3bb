package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A line of text on a form. It takes no focus: visible is false, so FocusPanel skips it.
 */
public final class TextLabel extends Widget {

    public String text;

    public TextLabel(String text, int x, int y, int width, int height) {
        super(x, y, width, height, false);
        this.visible = false;
        this.text = text;
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
        // The lighter copy, one pixel to the right of the main text, is its shadow.
        g.setColor(0x92e2e6);
        TextUtil.drawText(g, text, x + 3, y + (height - TextUtil.getLineHeight() >> 1), 0);
        g.setColor(0x4366a7);
        TextUtil.drawText(g, text, x + 2, y + (height - TextUtil.getLineHeight() >> 1), 0);
    }

    public final boolean handleKey(int keyCode) {
        return true;
    }
}
