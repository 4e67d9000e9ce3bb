package unnamed;

import java.util.Vector;

/**
 * A soft key of side A: a label and the Command2 actions that run, in order, when it is pressed.
 */
public final class Command3 {

    public Vector actions;
    public String label;

    public Command3(String label) {
        this.actions = new Vector();
        this.label = label;
    }

    /**
     * There is no duplicate check, so an action added twice runs twice.
     */
    public final void setListener(Command2 action) {
        this.actions.addElement(action);
    }
}
