package unnamed;

/**
 * The login form's "Log in" key. The form stays open: a successful reply closes it, a failed one
 * leaves it for another try.
 */
final class LoginListener implements Command2 {
    private final GameScreen owner;
    private final MenuBar userField;
    private final MenuBar passwordField;

    LoginListener(final GameScreen owner, final MenuBar userField, final MenuBar passwordField) {
        this.owner = owner;
        this.userField = userField;
        this.passwordField = passwordField;
    }

    @Override
    public final void execute(final Command3 command) {
        final String device = System.getProperty("microedition.platform");
        AppController.getDisplay().showDialog(new String[]{Localization.getConnecting()}, null, null, new Command3(Localization.getCancel()), true);
        this.owner.board.client.login(this.userField.getText(), this.passwordField.getText(), device == null ? "" : device);
    }
}
