/*
 * Connect handler: on execute it reads host and port text from two MenuBar fields and starts a
 * connection through the owner's board. It then closes the form screen and shows the owning
 * GameScreen again.
 */
package unnamed;

import multime.MultiME;

final class ConnectAction implements Command2 {
    private GameScreen owner;
    private final MenuBar host;
    private final MenuBar port;
    private final ScrollList screen;

    static {
        MultiME.classLoaded("bf");
    }

    ConnectAction(final GameScreen owner, final MenuBar host, final MenuBar port, final ScrollList screen) {
        this.owner = owner;
        this.host = host;
        this.port = port;
        this.screen = screen;
    }

    @Override
    public final void execute(final Command3 command) {
        // Host and port go on as the fields' raw text, and the connect call runs before the screen
        // changes.
        this.owner.board.connect(this.host.getText(), this.port.getText());
        AppController.getDisplay().dismiss(this.screen);
        AppController.getDisplay().setCurrent(this.owner);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
