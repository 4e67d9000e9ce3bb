package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Side A: Menu > Load map shows the Hanoi map with the full menus; the keys and the pointer pan it; the loader's rules. */
public class GameAppLoadTest {

    static AppController canvas;

    @BeforeClass
    public static void start() throws Exception {
        canvas = MapA.startWithMap();
    }

    @Test
    public void loadsHanoiShowsFullMenusAndPans() throws Exception {
        GameApp board = MapA.board();
        assertEquals("hanoi.map", board.world.mapId);
        assertTrue(board.world.routes.keyCount >= 12);
        assertTrue("category 17 loaded", board.world.places.entryCount > 0);
        Image image = Image.createImage(board.width + 1, board.height + 1);
        board.paint(image.getGraphics());

        Emulator.press(canvas, Emulator.LEFT_SOFT);
        Vector items = (Vector) Emulator.get(canvas, "popupItems");
        assertEquals(Localization.getSearchStreet(), items.elementAt(0));
        assertTrue(items.contains(Localization.getSettings()));
        Emulator.press(canvas, Emulator.RIGHT_SOFT);

        int x = MapA.centreX(), y = MapA.centreY();
        Emulator.type(canvas, Emulator.RIGHT, Emulator.DOWN);
        assertEquals(x + board.width / 4, MapA.centreX());
        assertEquals(y + board.height / 4, MapA.centreY());

        // a drag to the left by 30 px moves the map 30 units to the right
        Method press = Canvas.class.getDeclaredMethod("pointerPressed", int.class, int.class);
        Method drag = Canvas.class.getDeclaredMethod("pointerDragged", int.class, int.class);
        press.setAccessible(true);
        drag.setAccessible(true);
        x = MapA.centreX();
        press.invoke(canvas, 100, 100);
        Thread.sleep(100);
        drag.invoke(canvas, 70, 100);
        Thread.sleep(100);
        assertEquals(x + 30, MapA.centreX());
    }

    @Test
    public void refusesShortOrWrongFilesAndKeepsTheMap() throws Exception {
        GameApp board = MapA.board();
        Coordinates world = board.world;
        assertFalse(board.loadMap("short.map"));
        assertFalse(board.loadMap("wrong.map"));
        assertFalse(board.loadMap("none.map"));
        assertSame(world, board.world);
        assertEquals(1, board.mode);

        // a place file must list exactly 18 categories, or nothing of it loads
        assertEquals(18, PlaceCache.categoryCount);
        PlaceCache wrong = new PlaceCache(world, "wrong.poi");
        assertEquals(0, wrong.entryCount);
        assertNull(wrong.placeNames);
        assertTrue(world.places.getNamesByCategory(PlaceCache.defaultIndex).length > 0);
    }
}
