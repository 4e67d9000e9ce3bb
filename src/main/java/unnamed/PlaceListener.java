package unnamed;

/**
 * The result list's "Find previous" key: asks for the page before the one listed, with the same
 * query, as Find next does. Nothing happens on the first page. lastIndex is first taken back two,
 * since the reply adds one.
 */
final class PlaceListener implements Command2 {
    private final GameScreen owner;
    private final NextPageListener next;

    PlaceListener(final GameScreen owner, final int radius, final int x, final int y) {
        this.owner = owner;
        this.next = new NextPageListener(owner, radius, x, y);
    }

    @Override
    public final void execute(final Command3 command) {
        final PlaceCache places = this.owner.board.world.places;
        if (places.lastIndex > 0) {
            places.lastIndex -= 2;
            this.next.execute(command);
        }
    }
}
