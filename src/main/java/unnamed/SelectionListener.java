package unnamed;

/**
 * Receives the item chosen in an AppController popup menu.
 */
public interface SelectionListener {
    void handleCommand(String item);
}
