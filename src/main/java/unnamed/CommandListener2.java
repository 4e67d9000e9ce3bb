package unnamed;

import multime.MultiME;

final class CommandListener2 implements CommandHandler {
	static {
		MultiME.classLoaded("d");
	}
	
	CommandListener2(ShowOptionsAction owner, CheckList checkList, FocusPanel fp1) {
		this.owner = owner;
        this.checkList = checkList;
        this.focusPanel = fp1;
    }
    
    /**
     * Commands are compared by reference, so they must be the same String instances that the
     * Localization getters return.
     */
    public final void onCommand(final String command) {
    	
        if (command == Localization.getGoTo()) {
            // Each place takes three list rows, so row 7 maps to place 2.
            owner.owner.map.selectPlace(checkList.getSelectedIndex() / 3);
            owner.owner.map.cursor.setTarget(owner.owner.map.model.projection.placePoints[checkList.getSelectedIndex() / 3], 2);
            AppController.getInstance().removePanel(focusPanel);
            AppController.getInstance().setCurrentScreen(owner.owner);
        } else if (command == Localization.getSavePlace()) {
        	owner.owner.map.cursor.setTarget(owner.owner.map.model.projection.placePoints[checkList.getSelectedIndex() / 3], 5);
			int i = checkList.getSelectedIndex() / 3;
			owner.owner.map.model.projection.addSavedPlace(owner.owner.map.model.projection.placeIds[i],
					new StringBuffer(String.valueOf(owner.owner.map.model.projection.placeNames[i])).append(" - ")
							.append(owner.owner.map.model.projection.placeDetails[i]).toString(),
					owner.owner.map.model.projection.placeXs[i], owner.owner.map.model.projection.placeYs[i]);
			// The message stays up while this thread sleeps for two seconds. An interrupt only
			// prints the trace, and the message is still hidden afterwards.
			AppController.getInstance().showMessage(new String[0], null, null, null, false);
			try {
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		    AppController.getInstance().hideMessage();
		} else if (command == Localization.getBack()) {
        	AppController.getInstance().removePanel(focusPanel);
            owner.owner.resume();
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
