/*
 * Back handler that closes a FocusPanel screen and then makes the owning GameScreen current again.
 */
package unnamed;

import multime.MultiME;

final class ReplaceScreenAction implements Command2 {
    private GameScreen owner;
    private final FocusPanel screen;

    static {
        MultiME.classLoaded("ba");
    }

    ReplaceScreenAction(final GameScreen owner, final FocusPanel screen) {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public final void execute(final Command3 command) {
        // Dismiss runs before setCurrent, so the owner is shown only after the panel is removed.
        AppController.getDisplay().dismiss(this.screen);
        AppController.getDisplay().setCurrent(this.owner);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ba");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
