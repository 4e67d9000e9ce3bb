package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Steps through a fixed list of strings with keys 14 and 15; arrow images are drawn at both ends.
 */
public final class ChoiceBox extends Widget {

    public String[] items;
    public int selectedIndex;
    private static Image[] arrowImages;

    public ChoiceBox(String[] items, int x, int y, int width, int height) {
        super(x, y, width, height, true);
        this.items = items;
        // Loaded once and shared. A load failure is printed and leaves null entries, which are
        // then not drawn.
        if (arrowImages == null) {
            arrowImages = new Image[2];
            try {
                arrowImages[0] = Image.createImage("/left.png");
                arrowImages[1] = Image.createImage("/right.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false when it used the key: 14 steps back, 15 forward, both wrapping. Returns true
     * otherwise, and always when there are no items.
     */
    public final boolean handleKey(int keyCode) {
        if (this.items.length == 0) {
            return true;
        }
        if (keyCode == 14) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.items.length - 1;
            }
            return false;
        }
        if (keyCode == 15) {
            ++this.selectedIndex;
            if (this.selectedIndex >= this.items.length) {
                this.selectedIndex = 0;
            }
            return false;
        }
        return true;
    }

    /**
     * A tap focuses the box and moves to the next item, wrapping to the first.
     */
    public final void onPointerDown(int x, int y) {
        this.viewList.focusItem(this);
        if (this.items.length == 0) {
            return;
        }
        ++this.selectedIndex;
        if (this.selectedIndex >= this.items.length) {
            this.selectedIndex = 0;
        }
    }

    public final void paintFrame(Graphics g) {
    }

    public final void paint(Graphics g) {
        if (this.isSelected()) {
            g.setColor(ColorTheme.getWhiteColors());
            g.fillRect(this.x + 1, this.y + 1, this.width - 2, this.height - 1);
            g.setColor(ColorTheme.getDisabledColors());
            g.drawRect(this.x, this.y, this.width, this.height);
        } else {
            g.setColor(ColorTheme.getHighlightColors());
            g.drawLine(this.x, this.y + this.height, this.x + this.width, this.y + this.height);
        }
        g.setColor(0);
        if (this.items.length == 0) {
            TextUtil.drawText(g, Labels.getEmptyLabel(), this.x + (this.width >> 1) + 2, this.y + 4, 1);
        } else {
            String text = TextUtil.truncateText(this.items[this.selectedIndex], this.width - 35);
            TextUtil.drawText(g, text, this.x + (this.width >> 1) + 2, this.y + (this.height - TextUtil.getLineHeight() >> 1), 1);
        }
        if (arrowImages[0] != null) {
            g.drawImage(arrowImages[0], this.x + 8, this.y + (this.height >> 1), 3);
        }
        if (arrowImages[1] != null) {
            g.drawImage(arrowImages[1], this.x + this.width - 7, this.y + (this.height >> 1), 3);
        }
    }

    public final void update() {
    }
}
