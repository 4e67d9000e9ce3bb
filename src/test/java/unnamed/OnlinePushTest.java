/*
 * Has the server push two things to a logged-in client, a new search cost and a status text, and
 * checks that each arrives: the cost in the confirmation dialog of the next search, the text on
 * the map screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.Test;

/** Server pushes: 129 sets the search cost the confirmation shows; 130 shows its text on the map. */
public class OnlinePushTest {

    @AfterClass
    public static void stopServer() {
        Online.stop();
    }

    @Test
    public void showsThePushedCostAndText() throws Exception {
        Online.start(true);
        Online.user("ann", true);
        final AppController canvas = Online.canvas;
        Online.login("ann");
        Online.server.setSearchCost(700);
        // Waits for the client's field before searching, or the dialog could still show the old
        // cost.
        Emulator.waitFor("the cost", () -> Online.board().client.searchCost == 700);
        Online.menu(Emulator.RIGHT_SOFT, Localization.getSearchOnline());
        Online.fill("phở");
        Emulator.press(canvas, Emulator.FIRE);
        Online.waitDialog(Localization.getCostWarning() + " 700 Huni");
        Emulator.type(canvas, Emulator.LEFT_SOFT, Emulator.LEFT_SOFT); // Cancel, Back

        Online.server.pushStatus("Khuyến mãi hôm nay", 0);
        Emulator.waitFor("the text", () -> "Khuyến mãi hôm nay".equals(Emulator.get(Online.board(), "statusText")));
        // Compares the exact class rather than instanceof, so any other screen over the map fails
        // the check.
        assertEquals(GameScreen.class, Online.screen().getClass());
    }
}
