package unnamed;

/**
 * The radius form's "Back" key. The form borrowed the main screen's board, so the board gets back
 * its full-screen bounds, its focusability and its place on the main screen before the form
 * closes.
 */
final class ResumeListener implements Command2 {
    private final GameScreen owner;
    private final ScrollList screen;

    ResumeListener(final GameScreen owner, final ScrollList screen) {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public final void execute(final Command3 command) {
        final GameApp board = this.owner.board;
        board.setBounds(0, 0, GameScreen.screenWidth - 1, GameScreen.screenHeight - 1);
        board.setVisible(true);
        board.viewList = this.owner;
        AppController.getDisplay().dismiss(this.screen);
        AppController.getDisplay().setCurrent(this.owner);
    }
}
