/*
 * Command listener that asks the screen's board to reload whenever it fires, ignoring the command
 * passed in.
 */
package unnamed;

import multime.MultiME;

final class ReloadHandler implements Command2 {
   
   private GameScreen screen;

   static {
      MultiME.classLoaded("j");
   }

   ReloadHandler(GameScreen screen) {
      this.screen = screen;
   }

   public final void execute(Command3 command) {
      screen.board.reload();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("j");
   }

   public static void staticSuperCleaningRoutine() {}
}
