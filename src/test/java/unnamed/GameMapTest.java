/*
 * Runs the map jobs as a user would, through emulated key and pointer events, on one MIDlet
 * started once for the whole class. loadMap starts it, waits for the home screen, takes that
 * screen's map and picks Load map, so every test shares the same static canvas, home screen and
 * map. State therefore carries from test to test: the level, selection and route one test leaves
 * are what the next sees, so the tests read the level rather than assume it. Inner fields are read
 * by name through Emulator.get, and painted output is checked by counting pixels of a colour.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Side B's map jobs, run through HomeScreen's keys on one started MIDlet that loaded Hanoi. */
public class GameMapTest {

    /**
     * These are set once in loadMap and shared by every test.
     */
    static MainCanvas canvas;
    static HomeScreen home;
    static GameMap map;

    @BeforeClass
    public static void loadMap() throws Exception {
        Emulator.start("MainMidlet");
        canvas = MainCanvas.getInstance();
        // The home screen appears some time after start, so the current form is polled until it is
        // a HomeScreen before it is cast.
        Emulator.waitFor("the home screen", () -> Emulator.get(canvas, "currentForm") instanceof HomeScreen);
        home = (HomeScreen) Emulator.get(canvas, "currentForm");
        map = home.map;
        // Loading here means the map file is read once, and the tests below rely on it having
        // loaded with more than 12 streets.
        choose(Emulator.LEFT_SOFT, "Load map");
    }

    /** Opens the soft key's popup and picks the item. */
    static void choose(int key, String item) throws Exception {
        // The key opens a popup, whose items are read back to check that the wanted entry is
        // offered before navigating.
        Emulator.press(canvas, key);
        Vector items = (Vector) Emulator.get(canvas, "popupItems");
        assertTrue(item, items.contains(item));
        // Presses DOWN as many times as the item's index, so index 2 gives two presses; this
        // relies on the popup opening with its first item highlighted.
        for (int i = items.indexOf(item); i > 0; i--) {
            Emulator.press(canvas, Emulator.DOWN);
        }
        Emulator.press(canvas, Emulator.FIRE);
    }

    static Object form() throws Exception {
        return Emulator.get(canvas, "currentForm");
    }

    static int get(String field) throws Exception {
        // The field is fetched by name and unboxed, so a field that does not hold an Integer would
        // throw ClassCastException here.
        return ((Integer) Emulator.get(map, field)).intValue();
    }

    /** The route form: the two names, then OK; waits for the search. */
    static void route(String from, String to) throws Exception {
        choose(Emulator.FIRE, LocalizedStrings.routeMenu());
        // The route panel holds the start name at item 1 and the end name at item 3, which are set
        // directly, as the text box's OK does.
        Panel panel = (Panel) form();
        ((Route) panel.items.elementAt(1)).setText(from);
        ((Route) panel.items.elementAt(3)).setText(to);
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertSame(home, form());
        // The search runs on its own thread, and joining it fixes hasRoute before the caller
        // asserts; the guard covers a null search thread.
        Thread search = (Thread) Emulator.get(map, "search");
        if (search != null) {
            search.join();
        }
    }

    /** How many pixels of the map as painted now are (or are not) of that colour. */
    static int painted(int colour, boolean equal) {
        // One is added to width and height so the image spans columns 0 to width and rows 0 to
        // height.
        Image image = Image.createImage(map.width + 1, map.height + 1);
        map.paint(image.getGraphics());
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int count = 0;
        for (int i = 0; i < rgb.length; i++) {
            // Alpha is masked off before comparing; with equal false, every pixel not of the
            // colour is counted.
            count += ((rgb[i] & 0xffffff) == colour) == equal ? 1 : 0;
        }
        return count;
    }

    @Test
    public void loadMapDrawsTheMapWhichPans() throws Exception {
        assertTrue(map.mapState != 0);
        assertTrue(map.data.routes.streetCount > 12);
        Emulator.press(canvas, Emulator.LEFT_SOFT);
        assertTrue(((Vector) Emulator.get(canvas, "popupItems")).contains(LocalizedStrings.searchMenu()));
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        // roads and areas cover much of the view
        assertTrue(painted(0xf2efe9, false) > map.width * map.height / 10);
        int x = get("centreX");
        Emulator.press(canvas, Emulator.RIGHT);
        assertTrue(get("centreX") > x);
        x = get("centreX");
        // Dragging 30 pixels right moves the map with the pointer, so centreX must drop; the
        // sleeps give the canvas time to handle each event.
        canvas.pointerPressed(90, 150);
        Thread.sleep(100);
        canvas.pointerDragged(120, 150);
        Thread.sleep(100);
        canvas.pointerReleased(120, 150);
        Thread.sleep(100);
        assertTrue(get("centreX") < x);
    }

    @Test
    public void searchStreetCentresOnTheChosenStreet() throws Exception {
        int height = map.height;
        choose(Emulator.LEFT_SOFT, LocalizedStrings.searchMenu());
        Route field = (Route) Emulator.get(home, "searchField");
        assertTrue(field.isFocused());
        // The search bar takes room from the map, so the map's height shrinks while the bar is
        // open.
        assertTrue(map.height < height);
        String[] names = map.data.routes.streetNames;
        // as the text box's OK does; the list narrows to Hàng Bạc, Hàng Bài, Hàng Bông
        field.setText("hang b");
        assertEquals("Hàng Bạc", names[field.getSelectedIndex()]);
        Emulator.type(canvas, Emulator.DOWN, Emulator.FIRE);
        assertEquals("Hàng Bài", map.selection);
        assertEquals(height, map.height);
        assertTrue(map.isFocused());
        int k = get("selectedStreet");
        assertEquals("Hàng Bài", names[k]);
        RoutePlanner graph = map.data.routes;
        // Street k runs over edges streetStarts[k] to streetStarts[k+1] - 1, and the centre must
        // lie between the screen x of its first edge's start and the screen x of its last edge's
        // end.
        int e = graph.streetStarts[k];
        int x = get("centreX");
        assertTrue(x >= Math.min(map.data.screenX(graph.edgeFrom[e]), map.data.screenX(graph.edgeTo[graph.streetStarts[k + 1] - 1])));
        assertTrue(x <= Math.max(map.data.screenX(graph.edgeFrom[e]), map.data.screenX(graph.edgeTo[graph.streetStarts[k + 1] - 1])));
        // Select while no street matches the text leaves the bar open; Back closes it and gives the height back
        choose(Emulator.LEFT_SOFT, LocalizedStrings.searchMenu());
        field.setText("zzzz");
        // Executing the bar's centre command stands for Select; with nothing matching "zzzz", the
        // bar must stay open.
        home.execute(field.centerLabel);
        assertTrue(home.items.contains(field));
        // Here left soft is Back: it removes the bar and gives the map its height and focus back.
        Emulator.press(canvas, Emulator.LEFT_SOFT);
        assertEquals(height, map.height);
        assertFalse(home.items.contains(field));
        assertTrue(map.isFocused());
    }

    @Test
    public void placeLayersToggleAndShowAPlace() throws Exception {
        choose(Emulator.LEFT_SOFT, LocalizedStrings.layersMenu());
        // the ATM layer: On, then show it and pick a place
        Emulator.type(canvas, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
        assertTrue(PlaceStore.typesRequested[2]);
        Emulator.press(canvas, Emulator.LEFT_SOFT);
        Route field = (Route) Emulator.get(home, "placeField");
        assertTrue(field.isFocused());
        field.setText("song hong");
        Emulator.press(canvas, Emulator.FIRE);
        assertEquals("ATM Ngân hàng Sông Hồng", map.selection);
        PlaceStore places = map.data.places;
        // Exactly one place must be marked, so showing this place leaves no other place marked.
        int marked = 0;
        for (int i = 0; i < places.placeCount; i++) {
            marked += places.placeSelected[i] ? 1 : 0;
        }
        assertEquals(1, marked);
        assertTrue(map.isFocused());
        // Back leaves the list
        choose(Emulator.LEFT_SOFT, LocalizedStrings.layersMenu());
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertTrue(map.isFocused());
        // a list of two paints its two rows, before and after a move down
        OptionList two = new OptionList(new String[] {"A", "B"}, 0, 0, 100, 50, 2);
        Panel panel = new Panel();
        panel.addWidget(two);
        panel.focusWidget(two);
        two.paint(Image.createImage(101, 51).getGraphics());
        two.handleKey(13);
        two.paint(Image.createImage(101, 51).getGraphics());
    }

    @Test
    public void zoomInAndOutThenClear() throws Exception {
        // The level is capped at 7, so the expected value is clamped: if it was already 7, zoom in
        // keeps 7 and zoom out gives 6, which is still level - 1.
        int level = Math.min(get("level") + 1, 7);
        choose(Emulator.FIRE, LocalizedStrings.zoomInMenu());
        assertEquals(level, get("level"));
        choose(Emulator.FIRE, LocalizedStrings.zoomOutMenu());
        assertEquals(level - 1, get("level"));
        // goTo gives Clear a selection to remove, and Clear must reset both the name and
        // selectedStreet.
        map.goTo("Hàng Bài");
        choose(Emulator.FIRE, LocalizedStrings.clearMenu());
        assertNull(map.selection);
        assertEquals(-1, get("selectedStreet"));
    }

    @Test
    public void routeIsDrawnShownAndDescribed() throws Exception {
        // The end name is lowercase and has no diacritics, yet it still matches.
        route("Hàng Bài", "trang tien");
        assertTrue(map.hasRoute);
        choose(Emulator.FIRE, LocalizedStrings.showRouteMenu());
        int[] from = (int[]) Emulator.get(map, "routeFrom"), to = (int[]) Emulator.get(map, "routeTo");
        int level = get("level"), x = get("centreX"), y = get("centreY");
        // Shifting the distance left by level and right by 7 scales map units by 2^level / 128: at
        // level 7 one unit is one pixel, and at level 6 a distance of 200 units is 100 pixels.
        // Both ends must lie within half the view of the centre.
        assertTrue(Math.abs(from[1] - x) << level >> 7 <= map.width / 2 && Math.abs(to[1] - x) << level >> 7 <= map.width / 2);
        assertTrue(Math.abs(from[2] - y) << level >> 7 <= map.height / 2 && Math.abs(to[2] - y) << level >> 7 <= map.height / 2);
        // the route's line
        assertTrue(painted(0x3060e0, true) > 100);
        choose(Emulator.FIRE, LocalizedStrings.routeInfoMenu());
        Panel panel = (Panel) form();
        // The route info panel's first item keeps its text lines in a Vector field named items.
        Vector lines = (Vector) Emulator.get(panel.items.elementAt(0), "items");
        assertTrue(((String) lines.elementAt(0)).startsWith(LocalizedStrings.getGoStraightLabel() + " Hàng Bài ("));
        String info = map.routeInfo();
        assertTrue(info.indexOf("\n" + LocalizedStrings.getTurnLeftLabel() + " ") > 0);
        assertTrue(info.indexOf("\n" + LocalizedStrings.getTotalLengthLabel() + " ") > 0);
        Emulator.press(canvas, Emulator.FIRE);
        assertSame(home, form());
        // a place's end is the nearest road
        route("ga ha noi", "Tràng Tiền");
        assertTrue(map.hasRoute);
    }

    @Test
    public void mistakesDrawNoRouteAndLeaveTheMapUsable() throws Exception {
        // An empty start name and an unknown end name each leave hasRoute false.
        route("", "Tràng Tiền");
        assertFalse(map.hasRoute);
        route("Hàng Bài", "Phố Không Có");
        assertFalse(map.hasRoute);
        Emulator.press(canvas, Emulator.FIRE);
        // With no route, the centre popup must not offer route info, and right soft then closes
        // it.
        assertFalse(((Vector) Emulator.get(canvas, "popupItems")).contains(LocalizedStrings.routeInfoMenu()));
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        // the personal layer has no places: its bar lists nothing, and Back closes it
        int height = map.height;
        choose(Emulator.LEFT_SOFT, LocalizedStrings.layersMenu());
        Emulator.press(canvas, Emulator.LEFT_SOFT);
        Route field = (Route) Emulator.get(home, "placeField");
        // The layer bar of a layer with no places lists nothing, so its selected index is -1.
        assertEquals(-1, field.getSelectedIndex());
        // A second left soft is Back: it closes the bar and gives back the map's height.
        Emulator.press(canvas, Emulator.LEFT_SOFT);
        assertEquals(height, map.height);
        assertTrue(map.isFocused());
    }
}
