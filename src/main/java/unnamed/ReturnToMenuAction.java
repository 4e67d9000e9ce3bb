/*
 * Handler that shows the about screen of the GameScreen singleton; the GameClient passed in is
 * stored, but execute does not read it.
 */
package unnamed;

import multime.MultiME;

final class ReturnToMenuAction implements Command2 {
    private GameClient screen;

    static {
        MultiME.classLoaded("ax");
    }

    ReturnToMenuAction(final GameClient screen) {
        this.screen = screen;
    }

    @Override
    public final void execute(final Command3 command) {
        GameScreen.getInstance().showAbout();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ax");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
