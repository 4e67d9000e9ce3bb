/*
 * Closes its owning FocusPanel when executed: execute ignores the command passed in and asks the
 * AppController display to dismiss the panel given at construction.
 */
package unnamed;

import multime.MultiME;

final class BackCommand implements Command2
{
    static {
        MultiME.classLoaded("cf");
    }

    private FocusPanel owner;

    BackCommand(final FocusPanel owner) {
        this.owner = owner;
    }

    public final void execute(final Command3 command) {
        final FocusPanel screen;
        screen = this.owner;
        AppController.getDisplay().dismiss(screen);
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cf");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
