package unnamed;

/**
 * Applies the language, label flag, colour theme and detail level chosen on panel, re-labels the
 * screen, then closes the panel. The signal is not used.
 */
final class OptionsListener2 implements Action {

    OptionsListener2(HomeScreen owner, ChoiceItem labels, ChoiceItem language, ChoiceItem theme, ChoiceItem detail, Panel optionsPanel) {
        this.screen = owner;
        this.labelsChoice = labels;
        this.languageChoice = language;
        this.themeChoice = theme;
        this.detailChoice = detail;
        this.panel = optionsPanel;
    }

    public final void execute(Signal signal) {
        LocalizedStrings.languageIndex = languageChoice.selectedIndex;
        // Index 0 is on and 1 is off, as the form offers them.
        screen.map.showLabels = labelsChoice.selectedIndex == 0;
        ColorTheme.index = themeChoice.selectedIndex;
        GameMap.detailLevel = detailChoice.selectedIndex;
        HomeScreen.refreshTitle(screen);
        screen.map.refresh(true);
        // The panel is removed before the screen is made current.
        MainCanvas.getInstance().removeForm(panel);
        MainCanvas.getInstance().setCurrentForm(screen);
    }

    private final HomeScreen screen;
    private final ChoiceItem labelsChoice;
    private final ChoiceItem languageChoice;
    private final ChoiceItem themeChoice;
    private final ChoiceItem detailChoice;
    private final Panel panel;
}
