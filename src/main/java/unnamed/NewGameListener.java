package unnamed;

/**
 * The keyword form's "Find places near you ?" button: closes the keyword form and opens the
 * radius search form.
 */
final class NewGameListener implements InputListener {
    private final GameScreen owner;

    NewGameListener(final GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        AppController.getDisplay().dismiss(AppController.getDisplay().getScreen());
        this.owner.showGameMenu();
    }
}
