/*
 * Handler that sends an SMS built from the client's user name and password to a fixed number, with
 * null callbacks.
 */
package unnamed;

import multime.MultiME;

final class SendMapAction implements Command2 {
    private GameClient screen;

    static {
        MultiME.classLoaded("az");
    }

    SendMapAction(final GameClient screen) {
        this.screen = screen;
    }

    @Override
    public final void execute(final Command3 command) {
        // With user x and password y the text is "MAP DK x y", with single spaces between the
        // words.
        this.screen.sendSms(new StringBuffer("MAP DK ").append(this.screen.userName).append(" ").append(this.screen.password).toString(), "8013", null, null);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("az");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
