/*
 * Callback contract that the screen actions implement, each receiving the Command3 that triggered
 * it.
 */
package unnamed;

public interface Command2 {
    void execute(final Command3 command);
}
