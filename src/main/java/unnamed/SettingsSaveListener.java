package unnamed;

/**
 * The settings form's "Save" key: applies the choices, re-labels the main screen's keys in the new
 * language and closes the form. execute() compares the right key's label with getSearch() by
 * identity, so that key gets the new language's string too.
 */
final class SettingsSaveListener implements Command2 {
    private final GameScreen owner;
    private final ChoiceBox option;
    private final ChoiceBox language;
    private final ChoiceBox theme;
    private final ChoiceBox mapColor;
    private final ScrollList screen;

    SettingsSaveListener(final GameScreen owner, final ChoiceBox option, final ChoiceBox language, final ChoiceBox theme, final ChoiceBox mapColor, final ScrollList screen) {
        this.owner = owner;
        this.option = option;
        this.language = language;
        this.theme = theme;
        this.mapColor = mapColor;
        this.screen = screen;
    }

    @Override
    public final void execute(final Command3 command) {
        Localization.languageIndex = this.language.selectedIndex;
        this.owner.board.optionEnabled = this.option.selectedIndex == 0;
        ColorTheme.index = this.theme.selectedIndex;
        GameApp.labelLevel = this.mapColor.selectedIndex;
        GameScreen.refreshTitle(this.owner);
        if (this.owner.rightMenu != null) {
            this.owner.rightMenu.label = Localization.getSearch();
        }
        AppController.getDisplay().dismiss(this.screen);
        AppController.getDisplay().setCurrent(this.owner);
    }
}
