package unnamed;

/**
 * Runs when an InputField button is pressed.
 */
public interface InputListener {
    void perform();
}
