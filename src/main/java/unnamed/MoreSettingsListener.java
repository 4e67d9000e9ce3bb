package unnamed;

/**
 * The settings form's map button: closes the settings form, keeping the values it had, and opens
 * the choose-map form.
 */
final class MoreSettingsListener implements InputListener {
    private final GameScreen owner;

    MoreSettingsListener(final GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        AppController.getDisplay().dismiss(AppController.getDisplay().getScreen());
        this.owner.handleCommand(Localization.getChooseMap());
    }
}
