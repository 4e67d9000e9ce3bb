package unnamed;

import multime.MultiME;

/**
 * Command that goes back one step through the owner screen's navigator, ignoring the command
 * argument.
 */
final class BackCommand implements Command2
{
    static {
        MultiME.classLoaded("cf");
    }

    private OwnerScreen owner;

    BackCommand(final OwnerScreen owner) {
        this.owner = owner;
    }

    public final void execute(final Command3 command) {
        final OwnerScreen screen;
        screen = this.owner;
        screen.parent.manager.navigator.back();
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cf");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
