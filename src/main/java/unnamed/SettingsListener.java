package unnamed;

/**
 * The login form's "No account? Register" button: closes the login form and opens the
 * registration form.
 */
final class SettingsListener implements InputListener {
    private final GameScreen owner;

    SettingsListener(final GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        AppController.getDisplay().dismiss(AppController.getDisplay().getScreen());
        GameScreen.showTurnMenu(this.owner);
    }
}
