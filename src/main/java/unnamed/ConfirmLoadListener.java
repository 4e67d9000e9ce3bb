/*
 * Checks that the owner's board has a position, then shows a cancellable connecting dialog and
 * hands the three field texts and the converted position to the board's client.
 */
package unnamed;

/**
 * The upload form's "Done" key: sends the place at the board's chosen position. As in SaveHandler,
 * a position must be chosen first.
 */
final class ConfirmLoadListener implements Command2 {
    private final GameScreen owner;
    private final MenuBar nameField;
    private final MenuBar descriptionField;
    private final MenuBar addressField;

    ConfirmLoadListener(final GameScreen owner, final MenuBar nameField, final MenuBar descriptionField, final MenuBar addressField) {
        this.owner = owner;
        this.nameField = nameField;
        this.descriptionField = descriptionField;
        this.addressField = addressField;
    }

    @Override
    public final void execute(final Command3 command) {
        final GameApp board = this.owner.board;
        // A value of -1 in either cursor or offsetX means no position is set; only an Ok dialog
        // appears and nothing is sent.
        if (board.cursor == -1 || board.offsetX == -1) {
            AppController.getDisplay().showDialog(new String[]{Localization.getChooseCurrentPosition()}, null, null, new Command3(Localization.getOk()), false);
            return;
        }
        // The dialog goes up before uploadPlace is called, so it is already showing while the
        // upload starts.
        AppController.getDisplay().showDialog(new String[]{Localization.getConnecting()}, null, null, new Command3(Localization.getCancel()), true);
        // cursor and offsetX are screen values that Coordinates converts to map coordinates here.
        board.client.uploadPlace(this.nameField.getText(), this.descriptionField.getText(), this.addressField.getText(), Coordinates.screenXToCoord(board.cursor), Coordinates.screenYToCoord(board.offsetX));
    }
}
