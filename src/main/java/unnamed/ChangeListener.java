package unnamed;

/**
 * The options form's button: opens the choose-map form, a choice of the cities that have a map
 * file. Its right key (Select) loads the chosen city's map and returns to the map screen; its left
 * key (Back) closes it.
 */
final class ChangeListener implements ActionHandler2, Action {

    /**
     * Map files in the order of the cities offered.
     */
    private static final String[] mapFiles = { "tphcm.map", "hanoi.map" };

    ChangeListener(HomeScreen owner) {
        this.screen = owner;
    }

    public final void perform() {
        final Panel chooser = new Panel();
        final String[] cities = { LocalizedStrings.getHoChiMinhName(), LocalizedStrings.getHanoiName() };
        city = WidgetFactory.addChoice(chooser, LocalizedStrings.getChooseMapLabel(), cities, -1);
        chooser.rightSignal = new Signal(LocalizedStrings.select());
        chooser.rightSignal.addListener(this);
        chooser.leftSignal = new Signal(LocalizedStrings.back());
        chooser.leftSignal.addListener(new ScreenPopAction(screen, chooser));
        chooser.focusWidget(city);
        panel = chooser;
        MainCanvas.getInstance().addForm(chooser);
        MainCanvas.getInstance().setCurrentForm(chooser);
    }

    /**
     * Select: loads the chosen map, then closes the form.
     */
    public final void execute(Signal signal) {
        screen.map.loadMap(mapFiles[city.selectedIndex]);
        MainCanvas.getInstance().removeForm(panel);
        MainCanvas.getInstance().setCurrentForm(screen);
    }

    private final HomeScreen screen;
    private Panel panel;
    private ChoiceItem city;
}
