package unnamed;

/**
 * The result list's "Find previous" key: asks for the page before the one listed, with the same
 * query. Nothing happens on the first page. lastIndex is taken back two, since the reply adds one.
 */
final class PlaceListener implements Command2 {
    private final GameScreen owner;
    private final int radius;
    private final int x;
    private final int y;

    PlaceListener(final GameScreen owner, final int radius, final int x, final int y) {
        this.owner = owner;
        this.radius = radius;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void execute(final Command3 command) {
        final PlaceCache places = this.owner.board.world.places;
        if (places.lastIndex > 0) {
            AppController.getDisplay().dismiss(AppController.getDisplay().getScreen());
            this.owner.board.client.busy = false;
            places.lastIndex -= 2;
            AppController.getDisplay().showDialog(new String[]{Localization.getConnecting()}, null, null, new Command3(Localization.getCancel()), true);
            this.owner.board.client.search(GameScreen.getPendingName(this.owner), places.lastIndex + 1, this.radius, this.x, this.y, -1, true);
        }
    }
}
