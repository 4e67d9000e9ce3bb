/*
 * Shows one entry of a string array between a left and a right arrow, and steps through the array
 * with wrap-around. handleKey moves back or forward on keys 14 and 15, a tap through onRelease
 * focuses the item and moves forward, and paint draws the current entry. The arrow images are
 * static, shared by every instance and loaded by the first one constructed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class ChoiceItem
extends UiItem
implements Action
{
    private String[] options;
    /**
     * Index of the entry shown, starting at 0; every change wraps, so it stays within 0..length-1
     * while options is non-empty.
     */
    public int selectedIndex;
    private int cooldown;
    private static Image[] arrowImages;

    public ChoiceItem(String[] options, int x, int y, int width, int height) {
        this.cooldown = 0;
        this.options = options;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Only the first instance loads the arrows; if loading fails the message is printed and
        // the slots stay null.
        if (arrowImages == null) {
            arrowImages = new Image[2];
            try {
                arrowImages[0] = MultiME.createImage("/left.png", "dj");
                arrowImages[1] = MultiME.createImage("/right.png", "dj");
            } catch (Exception e) {
                MultiME.out.println("EEEE");
            }
        }
    }

    /**
     * Returns false when the key changed the selection and true otherwise, including every key
     * when there are no options. With 3 options, 14 at index 0 wraps to 2, and 15 at index 2 wraps
     * to 0.
     */
    public final boolean handleKey(int keyCode) {
        if (this.options.length == 0) {
            return true;
        }
        if (keyCode == 14) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.options.length - 1;
            }
            return false;
        }
        if (keyCode == 15) {
            ++this.selectedIndex;
            if (this.selectedIndex >= this.options.length) {
                this.selectedIndex = 0;
            }
            return false;
        }
        return true;
    }

    /**
     * The y offset is ignored; any tap both takes focus and advances the selection.
     */
    public final void onRelease(int y) {
        this.form.focusWidget(this);
        ++this.selectedIndex;
        if (this.selectedIndex >= this.options.length) {
            this.selectedIndex = 0;
        }
    }

    public final void paint(Graphics g) {
        boolean focus = this.isFocused();
        if (focus) {
            g.setColor(ColorTheme.getWhiteColors());
            g.fillRect(this.x + 1, this.y + 1, this.width - 2, this.height - 1);
            g.setColor(ColorTheme.getDisabledColors());
            g.drawRect(this.x, this.y, this.width, this.height);
        } else {
            g.setStrokeStyle(1);
            g.setColor(ColorTheme.getHighlightColors());
            g.drawLine(this.x, this.y + this.height, this.x + this.width, this.y + this.height);
            g.setStrokeStyle(0);
        }
        g.setColor(0);
        if (this.options.length == 0) {
            String msg = LocalStrings.getNothing();
            TextRenderer.drawText(g, msg, this.x + (this.width >> 1) + 2, this.y + 4, 1);
        } else {
            // 35 pixels of the width are kept back for the arrows drawn near x+8 and x+width-7.
            String optionText = TextRenderer.truncate(this.options[this.selectedIndex], this.width - 35);
            TextRenderer.drawText(g, optionText, this.x + (this.width >> 1) + 2, this.y + (this.height - TextRenderer.lineHeight() >> 1), 1);
        }
        // Anchor 3 is Graphics.HCENTER|VCENTER, so each arrow is centred on its point.
        g.drawImage(arrowImages[0], this.x + 8, this.y + (this.height >> 1), 3);
        g.drawImage(arrowImages[1], this.x + this.width - 7, this.y + (this.height >> 1), 3);
    }

    public final void update() {
        if (this.cooldown > 0) {
            --this.cooldown;
        }
    }

    public final void paintFocus(Graphics g) {
    }

    public final void execute(Signal label) {
        if (label.equals(this.centerLabel)) {
            ((ChoiceHandler) null).handleChoice();
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("dj");
    }

    public static void staticSuperCleaningRoutine() {
        arrowImages = null;
    }

    static {
        MultiME.classLoaded("dj");
    }
}
