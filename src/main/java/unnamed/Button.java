/*
 * A text button that draws its label with an underline, highlighted while focused, and runs its
 * ActionHandler2. A press of key 16 only sets a two-tick countdown in handleKey. Each update call
 * decrements that countdown and performs the action when it reaches zero. A pointer release
 * performs the action at once if the button already has focus; otherwise it only asks the owning
 * form to focus it. execute performs the same action whatever Signal it is given.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class Button extends UiItem implements Action {

    public ActionHandler2 action;
    private String label;
    private int textColor;
    private int pressTimer = 0;
    private int labelWidth;

    static {
        MultiME.classLoaded("de");
    }

    public Button() {
    }

    public Button(String text, int x, int y, int width, int height) {
        super();
        this.label = text;
        this.textColor = 4744893;
        // The width is measured once here, so paint sizes the highlight bar and underline to this
        // label.
        this.labelWidth = TextRenderer.stringWidth(text);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.centerLabel = new Signal(LocalStrings.getSelect());
    }

    public final boolean handleKey(int keyCode) {
        if (keyCode == 16) {
            // The action does not run here: two later update calls must pass before it fires.
            pressTimer = 2;
            return false;
        }
        return true;
    }

    public final void onRelease(int button) {
        if (isFocused()) {
            action.perform();
        } else {
            this.form.focusWidget(this);
        }
    }

    public final void paintFocus(Graphics g) {
    }

    public final void paint(Graphics graphics) {
        boolean focused = isFocused();
        int drawX = x;

        // Set text color
        graphics.setColor(textColor);

        // Focused: draw highlight bar
        if (focused) {
            graphics.setColor(ColorTheme.getShadeColors());
            // The bar is four pixels wider than the label, giving two pixels either side of text
            // drawn at drawX + 2.
            graphics.fillRect(drawX, y + 1, labelWidth + 4, height - 1);
            graphics.setColor(16777215);
        }

        // Draw label text centered vertically
        int textY = y + (height - TextRenderer.lineHeight() >> 1);
        TextRenderer.drawText(graphics, label, drawX + 2, textY + 1, 0);

        // Draw underline beneath the label
        graphics.fillRect(drawX + 2, y + height - 2, labelWidth, 1);
    }

    public final void update() {
        if (pressTimer > 0) {
            --pressTimer;
            // The action runs only on the tick the countdown reaches zero, and only if an action
            // is set.
            if (pressTimer == 0 && action != null) {
                action.perform();
            }
        }
    }

    public final void execute(Signal source) {
        action.perform();
    }

    // Re-runs the static initialisation when MultiME reloads the class
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("de");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
