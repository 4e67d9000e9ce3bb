package unnamed;

/**
 * The "Log in" key of the must-login dialog: opens the login form. The dialog is already closed by
 * the key.
 */
final class NoMapListener implements Command2 {
    private final GameScreen owner;

    NoMapListener(final GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute(final Command3 command) {
        GameScreen.openOptions(this.owner);
    }
}
