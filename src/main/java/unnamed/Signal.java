/*
 * A named signal that collects Action listeners in a Vector. addListener appends each one without
 * a duplicate check, and Button uses a Signal for its centre label.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class Signal {

    final Vector listeners;
    public String name;

    static {
        MultiME.classLoaded("dg");
    }

    public Signal(String name) {
        this.listeners = new Vector();
        this.name = name;
    }

    public final void addListener(Action action) {
        this.listeners.addElement(action);
    }

    // Re-runs the static initialisation when MultiME reloads the class
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("dg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
