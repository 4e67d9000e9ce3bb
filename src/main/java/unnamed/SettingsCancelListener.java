package unnamed;

/**
 * The settings form's "Back" key: puts back the language, option and theme the form opened with,
 * then closes it.
 */
final class SettingsCancelListener implements Command2 {
    private final GameScreen owner;
    private final int language;
    private final boolean option;
    private final int theme;
    private final ScrollList screen;

    SettingsCancelListener(final GameScreen owner, final int language, final boolean option, final int theme, final ScrollList screen) {
        this.owner = owner;
        this.language = language;
        this.option = option;
        this.theme = theme;
        this.screen = screen;
    }

    @Override
    public final void execute(final Command3 command) {
        Localization.languageIndex = this.language;
        this.owner.board.optionEnabled = this.option;
        ColorTheme.index = this.theme;
        AppController.getDisplay().dismiss(this.screen);
        AppController.getDisplay().setCurrent(this.owner);
    }
}
