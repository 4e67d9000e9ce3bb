/*
 * Map-loading handler: on execute it clears the owner's board, logs the selected choice and loads
 * the map name at the same index in mapNames. It then closes the form and shows the owner again.
 */
package unnamed;

import multime.MultiME;

final class LoadMapAction implements Command2 {
    private GameScreen owner;
    private final ChoiceBox map;
    private final String[] mapNames;
    private final ScrollList screen;

    static {
        MultiME.classLoaded("bc");
    }

    LoadMapAction(final GameScreen owner, final ChoiceBox map, final String[] mapNames, final ScrollList screen) {
        this.owner = owner;
        this.map = map;
        this.mapNames = mapNames;
        this.screen = screen;
    }

    @Override
    public final void execute(final Command3 command) {
        // The reset runs before loadMap, so the board is cleared before the new map is read in.
        this.owner.board.reset();
        final ChoiceBox choiceBox = this.map;
        MultiME.out.println(new StringBuffer("load map : ").append(choiceBox.items[choiceBox.selectedIndex]).toString());
        // mapNames must line up with the ChoiceBox items: selecting index 2 logs items[2] and
        // loads mapNames[2].
        this.owner.board.loadMap(this.mapNames[this.map.selectedIndex]);
        AppController.getDisplay().dismiss(this.screen);
        AppController.getDisplay().setCurrent(this.owner);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
