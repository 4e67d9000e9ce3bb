/*
 * Options handler that pops up a menu of three localized entries: go-to, save-place and back. The
 * choice is routed to a CommandListener2 built from this action, the CheckList menu and the parent
 * panel.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

final class ShowOptionsAction implements Command2 {
    final GameScreen owner;
    private final CheckList menu;
    private final FocusPanel parent;

    static {
        MultiME.classLoaded("b");
    }

    ShowOptionsAction(final GameScreen owner, final CheckList menu, final FocusPanel parent) {
        this.owner = owner;
        this.menu = menu;
        this.parent = parent;
    }

    @Override
    public final void execute(final Command3 command) {
        MultiME.out.println(".............................");
        final Vector<String> vector = new Vector<String>();
        vector.addElement(Localization.getGoTo());
        vector.addElement(Localization.getSavePlace());
        vector.addElement(Localization.getBack());
        final CommandListener2 commandListener = new CommandListener2(this, this.menu, this.parent);
        // The order of the vector fixes the entry positions: go-to 0, save-place 1, back 2. The
        // value 2 is passed as showMenu's second argument.
        AppController.getDisplay().showMenu(vector, 2, commandListener);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("b");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
