package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Side A: the map lent to the radius search form: its Select key chooses the cursor as the position, Finish leaves the map, Back gives it back. */
public class GameAppRadiusFormTest {

    @Test
    public void choosesAPositionOnTheLentMap() throws Exception {
        AppController canvas = MapA.startWithMap();
        GameScreen screen = GameScreen.getInstance();
        GameApp board = MapA.board();
        screen.showGameMenu();
        FocusPanel form = canvas.getScreen();
        for (int i = 0; i < 8 && form.items.elementAt(form.focusIndex) != board; i++) {
            Emulator.press(canvas, Emulator.DOWN);
        }
        assertSame(board, form.items.elementAt(form.focusIndex));
        assertSame(board.selectButton, board.onCancel);

        Emulator.type(canvas, Emulator.RIGHT, Emulator.FIRE);
        assertEquals(MapA.centreX(), board.cursor);
        assertEquals(MapA.centreY(), board.offsetX);
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertNotSame(board, form.items.elementAt(form.focusIndex));

        Emulator.press(canvas, Emulator.LEFT_SOFT);
        assertSame(screen, canvas.getScreen());
        assertNull(board.onCancel);
        assertEquals(GameScreen.screenWidth - 1, board.width);

        // a position west or south of 0 keeps its sign as text and reads back
        assertEquals("-0.500000", Coordinates.formatCoord(-500000));
        assertEquals(-1500001, Coordinates.parseCoord(Coordinates.formatCoord(-1500001)));
        assertEquals(-105850000, Coordinates.parseCoord("-105.85"));
    }
}
