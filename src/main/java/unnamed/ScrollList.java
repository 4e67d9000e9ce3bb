package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class ScrollList extends FocusPanel {
   public int centerX;
   public int maxY;
   public int columnWidth = AppController.getDisplay().width - 20;

   private Vector addedItems = new Vector();

   static {
      MultiME.classLoaded("o");
   }

   public ScrollList() {
      // Shift binds looser than minus, so the whole margin is halved. With columnWidth = width -
      // 20, this is 10.
      this.centerX = AppController.getDisplay().width - this.columnWidth >> 1;
      this.maxY = 3;
   }

   public final void addItem(Widget item) {
      // addedItems tracks membership, so adding an item twice is ignored.
      if(this.addedItems.contains(item)) {
         return;
      }

      item.viewList = this;
      this.addedItems.addElement(item);
      // The item goes into both vectors. removeItem clears addedItems and leaves the inherited list to
      // super.
      this.items.addElement(item);
      if(this.maxY < item.y + item.height) {
         this.maxY = item.y + item.height;
      }
   }

   public final void removeItem(Widget item) {
      this.addedItems.removeElement(item);
      super.removeItem(item);
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("o");
   }

   public static void staticSuperCleaningRoutine() {}
}
