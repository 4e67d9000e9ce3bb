/*
 * Picks the current position through the centre-key menu, uploads a place there as a logged-in
 * user and checks the server recorded it with the board's coordinates; a keyword search then
 * returns it as the first result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Test;

/** Centre key > Upload places at the chosen position; a keyword search then finds the place. */
public class OnlineUploadTest {

    @AfterClass
    public static void stopServer() {
        Online.stop();
    }

    @Test
    public void uploadsAPlaceThatASearchFinds() throws Exception {
        Online.start(true);
        Online.user("ann", true);
        final AppController canvas = Online.canvas;
        Online.login("ann");
        Online.menu(Emulator.FIRE, Localization.getChooseCurrentPosition());
        Online.menu(Emulator.FIRE, Localization.getUploadPlaces());
        Online.fill("Quán cơm Bà Lan", "cơm bình dân", "3 Hàng Trống");
        Emulator.press(canvas, Emulator.LEFT_SOFT); // Done
        Emulator.waitFor("the upload", () -> Online.server.placeNames("hanoi.map").contains("Quán cơm Bà Lan"));
        // Builds the coordinate text from the board's fields with the same conversion and
        // formatting the client uses, so the trace match below is exact.
        String at = Coordinates.formatCoord(Coordinates.screenXToCoord(Online.board().cursor)) + " " + Coordinates.formatCoord(Coordinates.screenYToCoord(Online.board().offsetX));
        assertTrue(Online.server.trace().contains("91 ann Quán cơm Bà Lan cơm bình dân 3 Hàng Trống " + at + " 0 hanoi.map"));
        // The reply opens a list screen with a right soft key; the Back presses wait for it to
        // appear.
        Emulator.waitFor("the reply", () -> Online.screen() instanceof ScrollList && Online.screen().rightMenu != null);
        Emulator.press(canvas, Emulator.RIGHT_SOFT); // Back from the balance
        Emulator.press(canvas, Emulator.FIRE); // Back from the form

        // A lower-case keyword, expected to find the mixed-case name uploaded above.
        Online.search("bà lan");
        Emulator.waitFor("the results", () -> Online.rows() != null);
        assertEquals("1) Quán cơm Bà Lan", Online.rows()[0]);
    }
}
