/*
 * Runs a whole route through the centre-key menu on the started map: the start is set at the
 * centre, the cursor is moved three down and two left, and the end is set there. The search
 * finishes after the menu returns, so the test waits for hasRoute before it checks the path, the
 * route text, Move and Delete result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Side A: centre key > Set start point, Set end point: the route is searched and drawn; View route, Move, Delete result. */
public class GameAppRouteTest {

    @Test
    public void routesBetweenTwoPointsAndDescribesIt() throws Exception {
        AppController canvas = MapA.startWithMap();
        GameApp board = MapA.board();
        MapA.choose(canvas, Emulator.FIRE, Localization.getSetStartPoint());
        int startX = (Integer) Emulator.get(board, "startX");
        // Both start fields being nonnegative shows that the point snapped onto a road edge.
        assertTrue("snapped to a road", startX >= 0 && (Integer) Emulator.get(board, "startEdge") >= 0);
        Emulator.type(canvas, Emulator.DOWN, Emulator.DOWN, Emulator.DOWN, Emulator.LEFT, Emulator.LEFT);
        MapA.choose(canvas, Emulator.FIRE, Localization.getSetEndPoint());
        // hasRoute is polled until it is true; searching must then be false and the path nonempty.
        Emulator.waitFor("the route", () -> board.hasRoute);
        assertFalse(board.world.routes.searching);
        assertTrue(board.world.routes.pathLength > 0);

        MapA.choose(canvas, Emulator.FIRE, Localization.getViewRoute());
        String text = board.getCurrentName();
        assertTrue(text, text.startsWith(Localization.getGoStraight() + " "));
        assertTrue(text, text.indexOf("\n" + Localization.getTurnLeft()) > 0 || text.indexOf("\n" + Localization.getTurnRight()) > 0);
        assertTrue(text, text.indexOf("\n" + Localization.getTotalLength() + " ") > 0);
        assertTrue(canvas.getScreen() instanceof ScrollList);
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertTrue(canvas.getScreen() instanceof GameScreen);

        MapA.choose(canvas, Emulator.FIRE, Localization.getMove());
        // Move recentres the map on the start point.
        assertEquals(startX, MapA.centreX());
        assertEquals(Emulator.get(board, "startY"), MapA.centreY());

        MapA.choose(canvas, Emulator.FIRE, Localization.getDeleteResult());
        assertFalse(board.hasRoute);
        assertNull(board.world.routes.path);
        // Delete result clears the path and resets startX to -1.
        assertEquals(-1, Emulator.get(board, "startX"));
    }
}
