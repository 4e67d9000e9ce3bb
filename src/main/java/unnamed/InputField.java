package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A text button. The centre key, or a tap while it has focus, runs listener.
 */
public final class InputField extends Widget {

    public InputListener listener;
    private String label;
    private int textColor;
    private int pressTimer;
    private int labelWidth;

    public InputField(String label, int x, int y, int width, int height) {
        super(x, y, width, height, true);
        this.label = label;
        this.textColor = 0x4866bd;
        this.labelWidth = TextUtil.textWidth(label);
        this.onCancel = new Command3(Labels.getSelectLabel());
    }

    public final boolean handleKey(int keyCode) {
        if (keyCode == 16) {
            // The listener runs on the second update after the press, so the pressed state shows
            // first.
            this.pressTimer = 2;
            return false;
        }
        return true;
    }

    /**
     * The first tap only focuses the button; a tap on the focused button runs it.
     */
    public final void onPointerDown(int x, int y) {
        if (this.isSelected()) {
            if (this.listener != null) {
                this.listener.perform();
            }
        } else {
            this.viewList.focusItem(this);
        }
    }

    public final void paintFrame(Graphics g) {
    }

    public final void paint(Graphics g) {
        g.setColor(this.textColor);
        if (this.isSelected()) {
            g.setColor(ColorTheme.getShadeColors());
            g.fillRect(this.x, this.y + 1, this.labelWidth + 4, this.height - 1);
            g.setColor(0xffffff);
        }
        int textY = this.y + (this.height - TextUtil.getLineHeight() >> 1);
        TextUtil.drawText(g, this.label, this.x + 2, textY + 1, 0);
        g.fillRect(this.x + 2, this.y + this.height - 2, this.labelWidth, 1);
    }

    public final void update() {
        if (this.pressTimer > 0) {
            --this.pressTimer;
            if (this.pressTimer == 0 && this.listener != null) {
                this.listener.perform();
            }
        }
    }
}
