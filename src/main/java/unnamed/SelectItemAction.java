/*
 * Handler that shows a message on the GameScreen, chosen by the CheckList's selected row.
 */
package unnamed;

import multime.MultiME;

final class SelectItemAction implements Command2 {
    private GameScreen list;
    private final String[] items;
    private final CheckList selector;

    static {
        MultiME.classLoaded("ay");
    }

    @Override
    public final void execute(final Command3 command) {
        // items holds pairs and the odd slot is shown: selected index 2 gives (2 << 1) + 1 = 5.
        this.list.showMessage(this.items[(this.selector.getSelectedIndex() << 1) + 1]);
    }

    SelectItemAction(final GameScreen list, final String[] items, final CheckList selector) {
        this.list = list;
        this.items = items;
        this.selector = selector;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ay");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
