package unnamed;

/**
 * OK listener for SaveHandler's cost dialog. SaveHandler has already marked the client busy and
 * cleared the records, so this accepts the cost and sends the radius search.
 */
final class SaveParams implements Command2 {
    private final SaveHandler owner;
    private final int radius;
    private final int x;
    private final int y;
    private final int type;

    SaveParams(final SaveHandler owner, final int radius, final int x, final int y, final int type) {
        this.owner = owner;
        this.radius = radius;
        this.x = x;
        this.y = y;
        this.type = type;
    }

    @Override
    public final void execute(final Command3 command) {
        final GameScreen screen = this.owner.screen;
        screen.board.free = true;
        AppController.getDisplay().showDialog(new String[]{Localization.getConnecting()}, null, null, new Command3(Localization.getCancel()), true);
        screen.board.client.search(GameScreen.getPendingName(screen), 0, this.radius, this.x, this.y, this.type, true);
    }
}
