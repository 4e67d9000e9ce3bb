/*
 * Builds a small map by hand and checks the routing rules directly on RouteGraph and GameApp,
 * without key presses. Each test takes a fresh map from model(), which lays out six points and
 * five edges, builds the grid and returns the Coordinates. The GameApp tests attach that map as
 * world and set bounds before they snap or route. nodes() turns a found path into a digit string
 * so it can be compared in one assert.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/** Side A's routing rules on a small hand-made map: one-way edges, a failed search, snapping, turns. */
public class GameAppRulesTest {

    // a square 0-1-2-3 (screen units, y down) with one-way sides 1->2 and 3->0, and a one-way edge 4->5 apart
    static Coordinates model() {
        Coordinates.screenWidth = 1000;
        Coordinates.screenHeight = 1000;
        Coordinates map = new Coordinates();
        int[] xs = { 100, 300, 300, 100, 700, 900 }, ys = { 100, 100, 300, 300, 700, 700 };
        map.xPositions = new short[6];
        map.yPositions = new short[6];
        for (int i = 0; i < 6; i++) {
            // Points are given in screen units and stored centred on 500 with y flipped, so point
            // 0 at (100, 100) is stored as (-400, 400).
            map.xPositions[i] = (short) (xs[i] - 500);
            map.yPositions[i] = (short) (500 - ys[i]);
        }
        map.pointCount = 6;
        // With 900 units per km, 100 units reads as 111 m in the route text below.
        map.unitsPerKm = 900;
        RouteGraph graph = map.routes;
        graph.edgeCount = 5;
        graph.keyCount = 5;
        graph.allocateArrays();
        short[] from = { 0, 1, 2, 3, 4 }, to = { 1, 2, 3, 0, 5 };
        // Flag 3 with the 4 bit added marks edges B, D and E, the one-way edges named above.
        byte[] flags = { 3, 3 | 4, 3, 3 | 4, 3 | 4 };
        for (int e = 0; e < 5; e++) {
            graph.startNodes[e] = from[e];
            graph.endNodes[e] = to[e];
            graph.edgeFlags[e] = flags[e];
            graph.names[e] = "ABCDE".substring(e, e + 1);
            graph.keys[e] = (short) e;
        }
        // keys[k] is the first edge of street k, so the extra keys[5] closes the last street, and
        // each of the five streets gets one edge.
        graph.keys[5] = 5;
        graph.buildGrid();
        graph.setTypeLimits(7);
        return map;
    }

    static String nodes(RouteGraph graph) {
        String s = "";
        // Reads path from its last entry down to give travel order: path holds the nodes
        // goal-first, so "12" means node 1, then node 2.
        for (int i = graph.pathLength - 1; i >= 0; i--) {
            s += graph.path[i];
        }
        return s;
    }

    @Test
    public void oneWayEdgesAreFollowedOnlyTheirWay() {
        // findPath takes the start and end edges, then the start and end points in screen units; A
        // is edge 0 and C is edge 2.
        RouteGraph graph = model().routes;
        // top side to bottom side: down the one-way 1->2
        assertTrue(graph.findPath(0, 2, (short) 200, (short) 100, (short) 200, (short) 300));
        assertEquals("12", nodes(graph));
        // back up: not against 1->2, but round by 3->0
        assertTrue(graph.findPath(2, 0, (short) 200, (short) 300, (short) 200, (short) 100));
        assertEquals("30", nodes(graph));
        // from near 0 along A onto the one-way B: 1 is the only node
        assertTrue(graph.findPath(0, 1, (short) 120, (short) 100, (short) 300, (short) 250));
        assertEquals("1", nodes(graph));
    }

    @Test
    public void aHundredAreasAreKept() {
        Coordinates map = model();
        for (int p = 0; p < 100; p++) {
            map.triangulator.addPolygon(new short[] { 0, 1, 2 }, p);
        }
        assertEquals(100, map.triangulator.polyCount);
    }

    @Test
    public void aFailedSearchEndsTheSearch() {
        RouteGraph graph = model().routes;
        // Edge 4 meets no other edge, so nothing reaches it from A; the failed search must leave
        // path null and searching false.
        assertFalse(graph.findPath(0, 4, (short) 200, (short) 100, (short) 800, (short) 700));
        assertNull(graph.path);
        assertFalse(graph.searching);
    }

    @Test
    public void pointsSnapToTheNearestDrawnRoad() throws Exception {
        GameApp app = new GameApp();
        app.world = model();
        app.setBounds(0, 0, 300, 300);
        // (200, 120) lies 20 below A, so it snaps to edge 0 at the foot (200, 100).
        assertEquals(0, app.snap(200, 120));
        assertEquals(200, Emulator.get(app, "snapX"));
        assertEquals(100, Emulator.get(app, "snapY"));
        // (330, 210) lies 30 right of B and snaps to edge 1 at (300, 210).
        assertEquals(1, app.snap(330, 210));
        assertEquals(300, Emulator.get(app, "snapX"));
        assertEquals(210, Emulator.get(app, "snapY"));
        // past the ends the nearest end counts
        app.snap(90, 80);
        assertEquals(100, Emulator.get(app, "snapX"));
        assertEquals(100, Emulator.get(app, "snapY"));
        // A point far outside the 300 by 300 bounds snaps to no edge and gives -1.
        assertEquals(-1, app.snap(3000, 3000));
    }

    @Test
    public void turnsAreLeftRightOrStraight() throws Exception {
        // y grows down: east then north is a left turn
        assertEquals(Localization.getTurnLeft(), GameApp.turn(10, 0, 0, -10));
        assertEquals(Localization.getTurnRight(), GameApp.turn(10, 0, 0, 10));
        // A small sideways part, (10, 3) after (10, 0), still counts as straight on.
        assertEquals(Localization.getGoStraight(), GameApp.turn(10, 0, 10, 3));
        // With y down, heading south and then east is a left turn.
        assertEquals(Localization.getTurnLeft(), GameApp.turn(0, 10, 10, 0));
        assertEquals(Localization.getGoStraight(), GameApp.turn(1, 0, 1, 0));

        // the route text: east on A, right onto B, right onto C
        GameApp app = new GameApp();
        app.world = model();
        app.setBounds(0, 0, 300, 300);
        app.mode = 1;
        setCentre(app, 200, 100);
        // The start snaps onto A at (200, 100), and the end is then set on C at (200, 300).
        app.setStartPoint();
        setCentre(app, 200, 300);
        app.setEndPoint();
        Emulator.waitFor("the route", () -> app.hasRoute);
        // Lengths follow from unitsPerKm 900: the 100 units from the start to node 1 are 111 m,
        // all 200 units of B are 222 m, and the 100 units along C to the end are 111 m, 444 m in
        // all.
        assertEquals(Localization.getGoStraight() + " A (111 m)\n" + Localization.getTurnRight() + " B (222 m)\n" + Localization.getTurnRight()
                + " C (111 m)\n" + Localization.getTotalLength() + " 444 m", app.getCurrentName());
    }

    static void setCentre(GameApp app, int x, int y) throws Exception {
        // centreX and centreY are written by reflection, and setAccessible lets the write through
        // whatever access the fields declare.
        Field fx = GameApp.class.getDeclaredField("centreX"), fy = GameApp.class.getDeclaredField("centreY");
        fx.setAccessible(true);
        fy.setAccessible(true);
        fx.setInt(app, x);
        fy.setInt(app, y);
    }
}
