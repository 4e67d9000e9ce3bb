package unnamed;

/**
 * Told when the centre key is fired on a ChoiceItem.
 */
public interface ChoiceHandler {
    void handleChoice();
}
