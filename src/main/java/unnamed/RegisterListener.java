/*
 * Checks the registration form and then sends it. An empty field or a confirmation that differs
 * from the password shows an OK dialog and sends nothing. Otherwise a cancellable connecting
 * dialog opens, and the client's register call gets the name, the password, the chosen gender
 * index and the address.
 */
package unnamed;

/**
 * The registration form's "Register" key. Every field must be filled and the password entered
 * twice alike; the address field is the one string sent besides name and password.
 */
final class RegisterListener implements Command2 {
    private final GameScreen owner;
    private final MenuBar userField;
    private final MenuBar passwordField;
    private final MenuBar confirmField;
    private final MenuBar addressField;
    private final ChoiceBox gender;

    RegisterListener(final GameScreen owner, final MenuBar userField, final MenuBar passwordField, final MenuBar confirmField, final MenuBar addressField, final ChoiceBox gender) {
        this.owner = owner;
        this.userField = userField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.addressField = addressField;
        this.gender = gender;
    }

    @Override
    public final void execute(final Command3 command) {
        final String user = this.userField.getText();
        final String password = this.passwordField.getText();
        // The empty check runs before the match check, so a blank confirmation field reports
        // missing information rather than a mismatch: password "abc" with confirmation "" gives
        // the fill-all message.
        if (user.length() == 0 || password.length() == 0 || this.confirmField.getText().length() == 0 || this.addressField.getText().length() == 0) {
            AppController.getDisplay().showDialog(new String[]{Localization.getFillAllInfo()}, null, null, new Command3(Localization.getOk()), false);
        } else if (!password.equals(this.confirmField.getText())) {
            // String.equals is case-sensitive, so "Abc" and "abc" count as different passwords.
            AppController.getDisplay().showDialog(new String[]{Localization.getReenterPasswordError()}, null, null, new Command3(Localization.getOk()), false);
        } else {
            // The connecting dialog opens before the request is sent, and it passes true where
            // both error dialogs pass false.
            AppController.getDisplay().showDialog(new String[]{Localization.getConnecting()}, null, null, new Command3(Localization.getCancel()), true);
            this.owner.board.client.register(user, password, this.gender.selectedIndex, this.addressField.getText());
        }
    }
}
