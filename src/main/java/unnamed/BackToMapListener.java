package unnamed;

/**
 * Closes the help form and returns to the map screen. The signal is not used.
 */
final class BackToMapListener implements Action {

    private final HomeScreen screen;

    BackToMapListener(HomeScreen screen) {
        this.screen = screen;
    }

    public final void execute(Signal signal) {
        // The form is removed before the screen is made current.
        MainCanvas.getInstance().removeForm(screen.mapForm);
        MainCanvas.getInstance().setCurrentForm(screen);
    }
}
