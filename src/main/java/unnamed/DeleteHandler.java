/*
 * Starts a name-only search from the text in a menu field and stores that text as the screen's
 * pending name. When the board is not marked free, it shows an OK/Cancel cost dialog whose OK
 * button runs a ResumeHandler that performs the search. Otherwise it clears place records and the
 * client busy flag, searches at once and shows a cancellable connecting dialog.
 */
package unnamed;

import multime.MultiME;

final class DeleteHandler implements Command2 {
	
   final GameScreen screen;
   private final MenuBar nameField;

   static {
      MultiME.classLoaded("l");
   }

   DeleteHandler(GameScreen screen, MenuBar nameField) {
      this.screen = screen;
      this.nameField = nameField;
   }

   public final void execute(Command3 command) {
      GameScreen.setPendingName(this.screen, this.nameField.getText());
      // An empty name does nothing.
      if (GameScreen.getPendingName(this.screen).length() > 0) {
         if (!this.screen.board.free) {
            // Paid action: ask for confirmation before sending
            ResumeHandler params = new ResumeHandler(this);
            Command3 ok;
            (ok = new Command3(Localization.getOk())).setListener(params);
            // The incoming command parameter is reused to hold the dialog's Cancel button.
            command = new Command3(Localization.getCancel());
            AppController.getDisplay().showDialog(new String[]{Localization.getCostWarning() + " " + this.screen.board.client.searchCost + " Huni", Localization.getConfirmContinue()}, command, null, ok, false);
         } else {
            this.screen.board.world.places.resetRecords();
            this.screen.board.client.busy = false;
            this.screen.board.client.search(GameScreen.getPendingName(this.screen), 0, 0, 0, 0, -1, true);
            AppController.getDisplay().showDialog(new String[]{Localization.getConnecting()}, null, null, new Command3(Localization.getCancel()), true);
         }
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("l");
   }

   public static void staticSuperCleaningRoutine() {}
}
