/*
 * Action that returns from a panel to the home screen: execute removes the stored back panel from
 * the MainCanvas singleton, then makes the owning HomeScreen the current form.
 */
package unnamed;

import multime.MultiME;

final class ActionHandler implements Action{
    static {
        MultiME.classLoaded("ct");
    }

    ActionHandler(HomeScreen owner, Panel backPanel) {
        this.screen = owner;
        this.panel = backPanel;
    }
    public final void execute(Signal signal) {
        MainCanvas.getInstance().removeForm(panel);
        MainCanvas.getInstance().setCurrentForm(screen);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ct");
    }

    public static void staticSuperCleaningRoutine() {}
    
    private HomeScreen screen;
    private final Panel panel;
}
