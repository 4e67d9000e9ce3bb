/*
 * Checks two centre-key menu items on the started map through emulated keys: after moving the
 * cursor left and up, Choose your current position must leave board.cursor and board.offsetX equal
 * to the map centre, and Delete result must clear a route found by the first route name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Side A: centre key > Choose your current position takes the cursor; Delete result clears the highlighted result. */
public class GameAppPositionTest {

    @Test
    public void choosesTheCursorAndDeletesTheResult() throws Exception {
        AppController canvas = MapA.startWithMap();
        GameApp board = MapA.board();
        Emulator.type(canvas, Emulator.LEFT, Emulator.UP);
        MapA.choose(canvas, Emulator.FIRE, Localization.getChooseCurrentPosition());
        assertEquals(MapA.centreX(), board.cursor);
        assertEquals(MapA.centreY(), board.offsetX);

        board.findRoute(board.world.routes.names[0]);
        MapA.choose(canvas, Emulator.FIRE, Localization.getDeleteResult());
        assertNull(board.selection);
        // selectedStreet is read by name through Emulator.get; -1 means no street is highlighted.
        assertEquals(-1, Emulator.get(board, "selectedStreet"));
    }
}
