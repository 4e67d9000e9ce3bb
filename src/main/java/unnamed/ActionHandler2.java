package unnamed;

/**
 * Runs when a Button is pressed.
 */
public interface ActionHandler2 {
    void perform();
}
