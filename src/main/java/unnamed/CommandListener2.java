/*
 * Handles commands from a place-options list. It can move the board to the selected place and
 * close the focus panel, save that place locally after reporting it, or only close the panel. The
 * selected row is divided by 3 to get a record index, which reads the parallel arrays under
 * owner.owner.board.world.places.
 */
package unnamed;

import multime.MultiME;

final class CommandListener2 implements SelectionListener {
	static {
		MultiME.classLoaded("d");
	}
	
	CommandListener2(ShowOptionsAction owner, CheckList checkList, FocusPanel focusPanel) {
		this.owner = owner;
        this.checkList = checkList;
        this.focusPanel = focusPanel;
    }
    
    public final void handleCommand(final String command) {
    	
        // Commands are matched with ==, so the caller must pass the exact String instance that the
        // Localization getter returns. An equal string from elsewhere matches no branch, and the
        // call does nothing.
        if (command == Localization.getGoTo()) {
            // Rows map three per record: rows 0 to 2 give record 0, and row 7 gives record 2.
            owner.owner.board.selectPlace(checkList.getSelectedIndex() / 3);
            owner.owner.board.client.sendLocation(owner.owner.board.world.places.recordIds[checkList.getSelectedIndex() / 3], 2);
            AppController.getDisplay().dismiss(focusPanel);
            AppController.getDisplay().setCurrent(owner.owner);
        } else if (command == Localization.getSavePlace()) {
        	owner.owner.board.client.sendLocation(owner.owner.board.world.places.recordIds[checkList.getSelectedIndex() / 3], 5);
			int i = checkList.getSelectedIndex() / 3;
			// The saved description joins phone and address with " - ", and the record's x and y
			// are saved with it.
			owner.owner.board.world.places.addPlace(owner.owner.board.world.places.recordNames[i],
					new StringBuffer(String.valueOf(owner.owner.board.world.places.recordPhones[i])).append(" - ")
							.append(owner.owner.board.world.places.recordAddresses[i]).toString(),
					owner.owner.board.world.places.recordX[i], owner.owner.board.world.places.recordY[i]);
			// Shows an empty dialog, blocks the calling thread for 2000 ms, then hides the dialog.
			// An interrupt only prints a stack trace, and the dialog is still hidden.
			AppController.getDisplay().showDialog(new String[0], null, null, null, false);
			try {
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		    AppController.getDisplay().hideDialog();
		} else if (command == Localization.getBack()) {
        	AppController.getDisplay().dismiss(focusPanel);
            AppController.getDisplay().setCurrent(owner.owner);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("d");
    }

    public static void staticSuperCleaningRoutine() {}

    private ShowOptionsAction owner;
    private final CheckList checkList;
    private final FocusPanel focusPanel;
}
