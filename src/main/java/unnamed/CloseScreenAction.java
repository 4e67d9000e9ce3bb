/*
 * Command handler that, when executed, removes one stored ScrollList screen from the display
 * obtained through AppController.
 */
package unnamed;

import multime.MultiME;

final class CloseScreenAction implements Command2 {
    private final ScrollList screen;

    static {
        MultiME.classLoaded("bd");
    }

    /**
     * The GameScreen argument is not kept; only the screen to close is stored.
     */
    CloseScreenAction(final GameScreen gameScreen, final ScrollList screen) {
        this.screen = screen;
    }

    @Override
    public final void execute(final Command3 command) {
        AppController.getDisplay().dismiss(this.screen);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
