package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Side B's model rules under the map jobs: the loader, one-way roads, turns, zoom limits. */
public class GameMapRulesTest {

    /**
     * A crossing at C (point 1) of four streets, West W-C, East C-E, North C-N and South C-S, and a
     * detour "Loop" N-NE-E; east and loop are the flags of East's edge and the detour's two.
     */
    static GameMap crossing(int east, int loop) {
        MathUtil.initTables();
        MapModel.viewWidth = 2000;
        MapModel.viewHeight = 2000;
        MapModel model = new MapModel();
        // W, C, E, N, S, NE; y grows north
        model.xCoords = new short[] { -500, 0, 500, 0, 0, 500 };
        model.yCoords = new short[] { 0, 0, 0, 500, -500, 500 };
        model.pointCount = 6;
        model.zoom = 1000;
        RoutePlanner graph = model.routes;
        graph.edgeCount = 6;
        graph.streetCount = 5;
        graph.initArrays();
        short[] from = { 0, 1, 1, 1, 3, 5 }, to = { 1, 2, 3, 4, 5, 2 };
        byte[] flags = { 0, (byte) east, 0, 0, (byte) loop, (byte) loop };
        System.arraycopy(from, 0, graph.edgeFrom, 0, 6);
        System.arraycopy(to, 0, graph.edgeTo, 0, 6);
        System.arraycopy(flags, 0, graph.edgeType, 0, 6);
        System.arraycopy(new String[] { "West", "East", "North", "South", "Loop" }, 0, graph.streetNames, 0, 5);
        System.arraycopy(new short[] { 0, 1, 2, 3, 4, 6 }, 0, graph.streetStarts, 0, 6);
        graph.buildGrid();
        GameMap map = new GameMap();
        map.setBounds(0, 0, 239, 290);
        map.data = model;
        map.mapState = 1;
        return map;
    }

    static void route(GameMap map, String from, String to) throws Exception {
        map.findRoute(from, to);
        ((Thread) Emulator.get(map, "search")).join();
    }

    static boolean passes(GameMap map, int point) {
        RoutePlanner graph = map.data.routes;
        for (int i = 0; i < graph.pathLength; i++) {
            if (graph.pathResult[i] == point) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theLoaderRefusesAShortOrWrongHeaderAndKeepsTheMapItHad() {
        GameMap map = new GameMap();
        assertFalse(map.loadMap("short.map"));
        assertEquals(0, map.mapState);
        assertTrue(map.loadMap("hanoi.map"));
        MapModel loaded = map.data;
        // version 2
        assertFalse(map.loadMap("wrong.map"));
        assertSame(loaded, map.data);
    }

    @Test
    public void oneWayEdgesAreDrivenOnlyTheirWay() throws Exception {
        // both ways, and from->to only (C to E): straight from C along East
        GameMap map = crossing(0, 0);
        route(map, "West", "East");
        assertTrue(map.hasRoute);
        assertFalse(passes(map, 5));
        map = crossing(4, 0);
        route(map, "West", "East");
        assertTrue(map.hasRoute);
        assertFalse(passes(map, 5));
        // to->from only (E to C): East is reached round the loop, from E
        map = crossing(8, 0);
        route(map, "west", "EAST");
        assertTrue(map.hasRoute);
        assertTrue(passes(map, 5));
        // and with the loop one-way against it too, there is no road there
        map = crossing(8, 8);
        route(map, "West", "East");
        assertFalse(map.hasRoute);
        assertFalse(map.data.routes.searching);
        assertEquals("", map.routeInfo());
        // from next to C up North onto the one-way Loop: N is the only node
        RoutePlanner graph = crossing(0, 4).data.routes;
        assertTrue(graph.findPath(2, 4, (short) 1000, (short) 990, (short) 1100, (short) 500));
        assertEquals(1, graph.pathLength);
        assertEquals(3, graph.pathResult[0]);
    }

    @Test
    public void moreThanTenUserPlacesAreKept() {
        PlaceStore places = new PlaceStore(new MapModel(), "hanoi.poi");
        int count = places.userPlaceCount;
        for (int i = 0; i < 11; i++) {
            places.addUserPlace("Nhà " + i, "", (short) i, (short) i);
        }
        assertEquals(count + 11, places.userPlaceCount);
    }

    @Test
    public void turnsAreTakenFromTheDrivingDirection() throws Exception {
        GameMap map = crossing(0, 0);
        // driving east from West: North is to the left, South to the right, East straight on
        route(map, "West", "North");
        String[] lines = map.routeInfo().split("\n");
        assertTrue(lines[0].startsWith(LocalizedStrings.getGoStraightLabel() + " West ("));
        assertTrue(lines[1].startsWith(LocalizedStrings.getTurnLeftLabel() + " North ("));
        assertTrue(lines[2].startsWith(LocalizedStrings.getTotalLengthLabel()));
        route(map, "West", "South");
        assertTrue(map.routeInfo().split("\n")[1].startsWith(LocalizedStrings.getTurnRightLabel() + " South"));
        route(map, "West", "East");
        assertTrue(map.routeInfo().split("\n")[1].startsWith(LocalizedStrings.getGoStraightLabel() + " East"));
    }

    @Test
    public void zoomStaysWithinLevelsOneToSeven() throws Exception {
        GameMap map = crossing(0, 0);
        for (int i = 0; i < 3; i++) {
            map.zoomIn();
        }
        assertEquals(7, Emulator.get(map, "level"));
        assertEquals(15, map.data.routes.levelThresholds[3]);
        for (int i = 0; i < 8; i++) {
            map.zoomOut();
        }
        assertEquals(1, Emulator.get(map, "level"));
        assertEquals(0, map.data.routes.levelThresholds[2]);
        assertEquals(4, map.data.routes.levelThresholds[3]);
    }
}
