package unnamed;

/**
 * The help body's right key: closes the body and the topic list under it, and shows the map.
 */
final class OptionsListener implements Command2 {
    private final GameScreen owner;

    OptionsListener(final GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute(final Command3 command) {
        AppController.getDisplay().dismiss(AppController.getDisplay().getScreen());
        AppController.getDisplay().dismiss(AppController.getDisplay().getScreen());
        AppController.getDisplay().setCurrent(this.owner);
    }
}
