/*
 * A canvas panel that owns a list of UiItem children, centred horizontally with a ten-pixel margin
 * each side. It tracks the lowest child edge in bottomEdge. addChild sets each child's form to
 * this panel and registers it both here and in the inherited items list. removeChild takes it out
 * of both lists.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class Panel extends BaseCanvas {

    private Vector children;
    public int offsetX;
    public int bottomEdge;
    public int panelWidth;

    static {
        MultiME.classLoaded("dh");
    }

    public Panel() {
        this.children = new Vector();
        this.panelWidth = MainCanvas.getInstance().width - 20;
        // Example: a 240-pixel canvas gives panelWidth 220 and offsetX (240 - 220) >> 1 = 10.
        this.offsetX = MainCanvas.getInstance().width - this.panelWidth >> 1;
        this.bottomEdge = 3;
    }

    public final void addChild(UiItem item) {
        // Adding the same item twice does nothing, so it is never listed twice.
        if (this.children.contains(item)) {
            return;
        }
        item.form = this;
        this.children.addElement(item);
        this.items.addElement(item);
        if (this.bottomEdge < item.y + item.height) {
            // bottomEdge only grows; removeChild leaves it unchanged.
            this.bottomEdge = item.y + item.height;
        }
    }

    public final void removeChild(UiItem item) {
        this.children.removeElement(item);
        super.removeWidget(item);
    }

    // Re-runs the static initialisation when MultiME reloads the class
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("dh");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
