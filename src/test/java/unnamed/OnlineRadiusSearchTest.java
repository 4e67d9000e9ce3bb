/*
 * Seeds three places, two close together and one farther off, then fills the radius search form,
 * moves focus onto the embedded map to pick a position and runs the paid search. The two near
 * places are expected back; they land in the map's place cache and the board switches to online
 * mode.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Test;

/** The radius search form: keyword, radius, a position chosen on the embedded map; the results show on the map. */
public class OnlineRadiusSearchTest {

    @AfterClass
    public static void stopServer() {
        Online.stop();
    }

    @Test
    public void findsPlacesNearTheChosenPosition() throws Exception {
        Online.start(true);
        Online.user("ann", true);
        Online.server.addPlace("hanoi.map", "Bún chả Hồ Gươm", "", "", "105.851000", "21.031000", 1);
        Online.server.addPlace("hanoi.map", "Bún chả Phố Cổ", "", "", "105.849000", "21.029500", 1);
        Online.server.addPlace("hanoi.map", "Bún chả Ngoại Ô", "", "", "105.900000", "21.080000", 1);
        final AppController canvas = Online.canvas;
        Online.login("ann");
        Online.menu(Emulator.RIGHT_SOFT, Localization.getSearchOnline());
        Emulator.type(canvas, Emulator.DOWN, Emulator.FIRE); // "Find places near you ?"
        // The radius form is recognised by the board itself being one of its items.
        Emulator.waitFor("the radius form", () -> Online.screen().items.contains(Online.board()));
        Online.fill("bún", "800");
        final GameApp board = Online.board();
        // Steps the focus down until it rests on the board, giving up after ten presses so a form
        // without it cannot loop forever.
        for (int i = 0; i < 10 && Online.screen().items.elementAt(Online.screen().focusIndex) != board; i++) {
            Emulator.press(canvas, Emulator.DOWN);
        }
        Emulator.type(canvas, Emulator.FIRE, Emulator.RIGHT_SOFT); // Select, Finish choose
        // A cursor other than -1 means a position was chosen on the map.
        assertNotEquals(-1, board.cursor);
        Emulator.press(canvas, Emulator.FIRE);
        Online.waitDialog(Localization.getCostWarning());
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        Online.waitDialog(Localization.getSearchResultCount() + " : 2");
        assertEquals(2, board.world.places.recordCount);
        assertTrue((Boolean) Emulator.get(board, "online"));
        // Only the last trace line is checked, the request the search sent; it must carry the
        // keyword, the map file and the radius 800 typed into the form.
        assertTrue(Online.server.trace().get(Online.server.trace().size() - 1).startsWith("125 -1 bún hanoi.map 0 10 800 "));
    }
}
