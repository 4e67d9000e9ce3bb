/*
 * Follows an unpaid user through the search checks: searching while logged out leads to the login
 * form, logging in an inactive account raises the activation prompt, and the same prompt blocks
 * the search. Once the server activates the account with no balance, the search asks for money,
 * and choosing a price sends the top-up SMS.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import multime.io.SmsConnection;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * Right key > Search online with the unpaid defaults: first the must-login dialog, then the
 * activation prompt, then (activated with no money) Pay > the price list > Done sends the top-up SMS.
 */
public class OnlineUnpaidSearchTest {

    @AfterClass
    public static void stopServer() {
        Online.stop();
    }

    @Test
    public void leadsToTheActivationAndTopUpPrompts() throws Exception {
        Online.start(true);
        Online.user("bob", false);
        final AppController canvas = Online.canvas;
        Online.menu(Emulator.RIGHT_SOFT, Localization.getSearchOnline());
        Online.waitDialog(Localization.getMustLogin());
        // OK on the must-login dialog opens the login form directly.
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertSame(Localization.getLogin(), Online.screen().centerMenu.label);
        Online.fill("bob", "pw");
        Emulator.press(canvas, Emulator.FIRE);
        Online.waitDialog(Localization.getAccountNotActivated());
        // The left soft key dismisses the prompt; the top-up message being the first one sent
        // below shows no activation SMS went out here.
        Emulator.press(canvas, Emulator.LEFT_SOFT);

        Online.search("phở");
        Online.waitDialog(Localization.getAccountNotActivated());
        Emulator.press(canvas, Emulator.LEFT_SOFT);

        Online.server.setActivated("bob", true);
        // The search form still holds the keyword, so one key resubmits it now that the account is
        // active.
        Emulator.press(canvas, Emulator.FIRE);
        Online.waitDialog(Localization.getNotEnoughMoney());
        assertEquals(0, Emulator.get(Online.board().client, "state")); // answered: no "Search fail" later
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        Emulator.waitFor("the price list", () -> Online.rows() != null);
        assertArrayEquals(GameClient.prices, Online.rows());
        // Two downs pick the third price, index 2, which matches priceCodes[2] in the message
        // checked below.
        Emulator.type(canvas, Emulator.DOWN, Emulator.DOWN, Emulator.RIGHT_SOFT);
        Online.waitDialog(Localization.getSendSms() + " " + Localization.getSuccess());
        assertEquals(GameClient.priceCodes[2] + "\tMAP NAP bob", SmsConnection.sentMessages()[0]);
    }
}
