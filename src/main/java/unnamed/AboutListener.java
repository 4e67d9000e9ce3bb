package unnamed;

/**
 * The top-up list's right key: closes the list and sends the top-up SMS to the number of the
 * chosen amount. The text follows the activation SMS ("MAP DK user pass").
 */
final class AboutListener implements Command2 {
    private final GameScreen owner;
    private final CheckList list;

    AboutListener(final GameScreen owner, final CheckList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final void execute(final Command3 command) {
        final GameClient client = this.owner.board.client;
        AppController.getDisplay().dismiss(this.list.viewList);
        client.sendSms(new StringBuffer("MAP NAP ").append(client.userName).toString(), GameClient.priceCodes[this.list.getSelectedIndex()], null, null);
    }
}
