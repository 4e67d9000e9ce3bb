package unnamed;

/**
 * The result list's "Find next" key: asks for the page after the one listed, with the same query.
 * The second search argument is the page; lastIndex is the page listed now, and a non-empty reply
 * adds one to it.
 */
final class NextPageListener implements Command2 {
    private final GameScreen owner;
    private final int radius;
    private final int x;
    private final int y;

    NextPageListener(final GameScreen owner, final int radius, final int x, final int y) {
        this.owner = owner;
        this.radius = radius;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void execute(final Command3 command) {
        final PlaceCache places = this.owner.board.world.places;
        AppController.getDisplay().dismiss(AppController.getDisplay().getScreen());
        this.owner.board.client.busy = false;
        AppController.getDisplay().showDialog(new String[]{Localization.getConnecting()}, null, null, new Command3(Localization.getCancel()), true);
        this.owner.board.client.search(GameScreen.getPendingName(this.owner), places.lastIndex + 1, this.radius, this.x, this.y, -1, true);
    }
}
