/*
 * Drives one logged-in session against the in-process server: it logs in an activated user who was
 * given no money, opens the account screen and checks the balance text, then logs out. Each step
 * waits on the screen, a dialog or the server trace rather than sleeping, since the client's
 * replies arrive on their own time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Test;

/** Menu > Account info shows the balance; Menu > Log out signs out and the menu offers Log in again. */
public class OnlineAccountTest {

    @AfterClass
    public static void stopServer() {
        Online.stop();
    }

    @Test
    public void showsTheBalanceAndLogsOut() throws Exception {
        Online.start(true);
        Online.user("bob", false);
        // Activated but never given a balance, so the account screen below is expected to show 0.
        Online.server.setActivated("bob", true);
        final AppController canvas = Online.canvas;
        Online.login("bob");

        Online.menu(Emulator.LEFT_SOFT, Localization.getAccountInfo());
        Emulator.waitFor("the balance", () -> Online.screen() instanceof ScrollList);
        Object text = Emulator.get(Online.screen().items.elementAt(0), "items");
        // Spaces are stripped from both sides, so the check holds however the balance text was
        // split into wrapped lines.
        assertEquals((Localization.getRemainingBalance() + " 0 " + Localization.getHuni()).replace(" ", ""), String.join("", (java.util.Vector<String>) text).replace(" ", ""));
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertTrue(Online.screen() instanceof GameScreen);

        Online.menu(Emulator.LEFT_SOFT, Localization.getLogout());
        Online.waitDialog(Localization.getSignedOut());
        // Waits until the server trace holds that exact line before reading loggedIn, so the flag
        // is checked only after the server has recorded the logout.
        Emulator.waitFor("the logout", () -> Online.server.trace().contains("95 S1"));
        assertFalse(Online.board().client.loggedIn);
        Emulator.waitFor("the map", () -> Online.dialog() == null);
        // Log in appearing again in the Menu shows the menu follows the logged-out state.
        assertTrue(Online.menuItemsAfter(Emulator.LEFT_SOFT).contains(Localization.getLogin()));
    }
}
