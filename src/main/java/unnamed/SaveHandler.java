/*
 * Starts a positioned search from a name field, an optional level field and a type choice, at the
 * point marked on the board. With no marked point, where cursor or offsetX is -1, it only asks the
 * user to choose the current position. The pixel position is converted to map coordinates through
 * Coordinates. When the board is not free, a cost dialog defers the search to a SaveParams
 * listener. Otherwise the search goes out at once.
 */
package unnamed;

import multime.MultiME;

final class SaveHandler implements Command2 {
	
   final GameScreen screen;
   private final MenuBar nameField;
   private final MenuBar levelField;
   private final ChoiceBox settings;

   static {
      MultiME.classLoaded("i");
   }

   SaveHandler(GameScreen screen, MenuBar nameField, MenuBar levelField, ChoiceBox settings) {
      this.screen = screen;
      this.nameField = nameField;
      this.levelField = levelField;
      this.settings = settings;
   }

   public final void execute(Command3 command) {
      GameScreen.setPendingName(screen, this.nameField.getText());
      // board.offsetX serves as the marked point's screen y, as screenYToCoord below shows.
      if (this.screen.board.cursor != -1 && this.screen.board.offsetX != -1) {
         if (GameScreen.getPendingName(this.screen).length() > 0) {
            // The busy flag is set here, while the name-only search clears it.
            this.screen.board.client.busy = true;
            this.screen.board.world.places.resetRecords();
            int level;
            if (this.levelField.getText().length() == 0) {
               level = 0;
            } else {
               // Non-numeric text makes parseInt throw NumberFormatException.
               level = Integer.parseInt(this.levelField.getText());
            }

            int x = Coordinates.screenXToCoord(this.screen.board.cursor);
            int y = Coordinates.screenYToCoord(this.screen.board.offsetX);
            // Choice index 0 maps to type -1, the same value the name-only search passes; other
            // indexes pass through unchanged.
            int type = this.settings.selectedIndex == 0 ? -1 : this.settings.selectedIndex;
            MultiME.out.println("type ----------- : " + type);
            if (!this.screen.board.free) {
               // Paid action: ask for confirmation before sending
               SaveParams params = new SaveParams(this, level, x, y, type);
               Command3 ok;
               (ok = new Command3(Localization.getOk())).setListener(params);
               command = new Command3(Localization.getCancel());
               AppController.getDisplay().showDialog(new String[]{Localization.getCostWarning() + " " + this.screen.board.client.searchCost + " Huni", Localization.getConfirmContinue()}, command, null, ok, false);
               return;
            }

            this.screen.board.client.search(GameScreen.getPendingName(this.screen), 0, level, x, y, type, true);
            AppController.getDisplay().showDialog(new String[]{Localization.getConnecting()}, null, null, new Command3(Localization.getCancel()), true);
         }

      } else {
         AppController.getDisplay().showDialog(new String[]{Localization.getChooseCurrentPosition()}, null, null, new Command3(Localization.getOk()), false);
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("i");
   }

   public static void staticSuperCleaningRoutine() {}
}
