/*
 * Moves focus in the given ScrollList to its next item whenever the command fires.
 */
package unnamed;

import multime.MultiME;

final class RefreshHandler implements Command2 {
   
   private final ScrollList list;

   static {
      MultiME.classLoaded("k");
   }

   RefreshHandler(GameScreen screen, ScrollList list) {
      this.list = list;
   }

   public final void execute(Command3 command) {
      list.focusNext();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("k");
   }

   public static void staticSuperCleaningRoutine() {}
}
