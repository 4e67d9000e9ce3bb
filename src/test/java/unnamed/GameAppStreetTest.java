package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Side A: Menu > Search street lists the street names, typing narrows them, Find centres on the street and highlights it, Back closes the bar. */
public class GameAppStreetTest {

    @Test
    public void findsAStreetAndBackGivesTheHeightBack() throws Exception {
        AppController canvas = MapA.startWithMap();
        GameScreen screen = GameScreen.getInstance();
        GameApp board = MapA.board();
        RouteGraph graph = board.world.routes;
        int height = board.height;
        MapA.choose(canvas, Emulator.LEFT_SOFT, Localization.getSearchStreet());
        MenuBar bar = (MenuBar) Emulator.get(screen, "topMenu");
        assertTrue(screen.items.contains(bar));
        assertTrue(board.height < height);
        int all = (Integer) Emulator.get(bar, "matchCount");
        assertEquals(Math.min(10, graph.keyCount), all);

        // typing as the text box's OK does
        int k = graph.keyCount - 1;
        String street = graph.names[k];
        bar.setValue(street.substring(0, 5));
        assertTrue((Integer) Emulator.get(bar, "matchCount") < all);
        while (bar.getSelectedIndex() != k) {
            Emulator.press(canvas, Emulator.DOWN);
        }
        Emulator.press(canvas, Emulator.FIRE);
        assertEquals(street, board.selection);
        assertEquals(k, Emulator.get(board, "selectedStreet"));
        assertFalse(screen.items.contains(bar));
        assertEquals(height, board.height);
        // the centre lies in the street's box
        int e = graph.keys[k];
        int x1 = board.world.toScreenX(graph.startNodes[e]), x2 = board.world.toScreenX(graph.endNodes[graph.keys[k + 1] - 1]);
        assertTrue(MapA.centreX() >= Math.min(x1, x2) - 1 && MapA.centreX() <= Math.max(x1, x2) + 1);

        // Find while no street matches the text leaves the bar open
        MapA.choose(canvas, Emulator.LEFT_SOFT, Localization.getSearchStreet());
        bar.setValue("zzzz");
        screen.execute(bar.onCancel);
        assertTrue(screen.items.contains(bar));
        Emulator.press(canvas, Emulator.LEFT_SOFT);
        assertFalse(screen.items.contains(bar));
        assertEquals(height, board.height);
    }
}
