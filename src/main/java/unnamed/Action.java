package unnamed;

/**
 * Listener of a Signal: runs when the form fires the signal's soft key.
 */
public interface Action {
    void execute(Signal signal);
}
