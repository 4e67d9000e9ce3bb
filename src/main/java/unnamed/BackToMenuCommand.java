/*
 * Leaves a ScrollList for a GameScreen when executed. execute logs FocusPanel's static viewY and
 * screenHeight, dismisses the list on the AppController display, then sets the game screen
 * current; both objects are fixed at construction.
 */
package unnamed;

import multime.MultiME;

final class BackToMenuCommand implements Command2
{
    static {
        MultiME.classLoaded("cg");
    }
    
    private GameScreen gameScreen;
    private final ScrollList list;
    
    BackToMenuCommand(final GameScreen gameScreen, final ScrollList list) {
        this.gameScreen = gameScreen;
        this.list = list;
    }
    
    public final void execute(final Command3 command) {
    	MultiME.out.println("in back : " + 0 + " " + 0
				+ " " + FocusPanel.viewY + " " + FocusPanel.screenHeight);
        AppController.getDisplay().dismiss(this.list);
        AppController.getDisplay().setCurrent(this.gameScreen);
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cg");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
