/*
 * Seeds twelve matching places on the server, runs a paid search as a logged-in user and walks the
 * results: paging forward and back with the soft keys, then acting on one result through its
 * options menu. Go to must recentre the map on the cached record of that result, and Save place
 * must append its name to the local place list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * A paid keyword search: the result list (three rows a place), Find next, Find previous, and
 * Options > Go to, Save place and Back.
 */
public class OnlineKeywordSearchTest {

    @AfterClass
    public static void stopServer() {
        Online.stop();
    }

    @Test
    public void listsPagesAndActsOnAResult() throws Exception {
        Online.start(true);
        Online.user("ann", true);
        // Each place gets its own coordinates: for i = 0 the longitude text is 105.851000 and the
        // latitude 21.030010, for i = 1 they are 105.851100 and 21.030011; the ids are kept for
        // the trace check.
        long[] ids = new long[12];
        for (int i = 0; i < 12; i++) {
            ids[i] = Online.server.addPlace("hanoi.map", "Bún chả " + (i + 1), "bún chả", (i + 1) + " Hàng Bông", "105.85" + (10 + i) + "00", "21.0300" + (10 + i), 1);
        }
        final AppController canvas = Online.canvas;
        Online.login("ann");
        Online.search("bún");
        Emulator.waitFor("the results", () -> Online.rows() != null);
        String[] rows = Online.rows();
        // Three rows a place, so 30 rows means the first page holds ten of the twelve places.
        assertEquals(30, rows.length);
        assertEquals(Arrays.asList("1) Bún chả 1", "1 Hàng Bông", "bún chả"), Arrays.asList(rows[0], rows[1].trim(), rows[2].trim()));

        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        Emulator.waitFor("page 2", () -> Online.rows() != null && Online.rows()[0].equals("11) Bún chả 11"));
        // Page two holds the remaining two places, 2 × 3 = 6 rows.
        assertEquals(6, Online.rows().length);
        Emulator.press(canvas, Emulator.LEFT_SOFT);
        Emulator.waitFor("page 1", () -> Online.rows() != null && Online.rows()[0].equals("1) Bún chả 1"));

        Emulator.type(canvas, Emulator.DOWN, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE); // row 3: the second place
        Online.pick(Localization.getGoTo());
        assertTrue(Online.screen() instanceof GameScreen);
        PlaceCache places = Online.board().world.places;
        // The pick was the second place, so the map centre must match cached record index 1.
        assertEquals((int) places.recordX[1], Emulator.get(Online.board(), "centreX"));
        assertEquals((int) places.recordY[1], Emulator.get(Online.board(), "centreY"));
        // The expected trace line carries the chosen place's server id, as returned by addPlace
        // above.
        Emulator.waitFor("the location", () -> Online.server.trace().contains("117 ann " + ids[1] + "  2"));

        Online.menu(Emulator.RIGHT_SOFT, Localization.getSearchOnline());
        Emulator.type(canvas, Emulator.DOWN, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
        // Read before saving: the new name is expected at this index, the end of the list.
        int saved = places.placeCount;
        Online.pick(Localization.getSavePlace());
        // its two-second message holds the screen loop, so the press returns once it is gone
        assertEquals("Bún chả 2", places.placeNames[saved]);
        assertTrue(Online.dialog() == null);
        // The centre key opens the result's options again, and Back there leaves the list for the
        // map.
        Emulator.press(canvas, Emulator.FIRE);
        Online.pick(Localization.getBack());
        assertTrue(Online.screen() instanceof GameScreen);
    }
}
