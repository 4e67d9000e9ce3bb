/*
 * Runs the confirmed search for a DeleteHandler after the user accepts the cost dialog. It marks
 * the board free, clears place records and the busy flag, searches by the pending name and shows a
 * connecting dialog.
 */
package unnamed;

import multime.MultiME;

final class ResumeHandler implements Command2 {
   
   private DeleteHandler owner;

   static {
      MultiME.classLoaded("n");
   }

   ResumeHandler(DeleteHandler owner) {
      this.owner = owner;
   }

   public final void execute(Command3 command) {
	   DeleteHandler d;
      (d = this.owner).screen.board.free = true;
      (d = this.owner).screen.board.world.places.resetRecords();
      (d = this.owner).screen.board.client.busy = false;
      (d = this.owner).screen.board.client.search(GameScreen.getPendingName(this.owner.screen), 0, 0, 0, 0, -1, true);
      AppController.getDisplay().showDialog(new String[]{Localization.getConnecting()}, null, null, new Command3(Localization.getCancel()), true);
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("n");
   }

   public static void staticSuperCleaningRoutine() {}
}
