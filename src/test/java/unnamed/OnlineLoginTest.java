/*
 * Checks the login form's two outcomes against the server: a wrong password leaves the user on the
 * same form behind an error dialog, and the right one logs in. As the account is not activated,
 * the success dialog is followed by an activation prompt whose OK sends an SMS, read back from the
 * SMS connection, and the menu then offers the account actions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import multime.io.SmsConnection;

import org.junit.AfterClass;
import org.junit.Test;

/** Menu > Log in: a wrong password, then the right one; the account is not activated, so OK sends the activation SMS. */
public class OnlineLoginTest {

    @AfterClass
    public static void stopServer() {
        Online.stop();
    }

    @Test
    public void logsInAndSendsTheActivationSms() throws Exception {
        Online.start(true);
        Online.user("bob", false);
        final AppController canvas = Online.canvas;
        Online.menu(Emulator.LEFT_SOFT, Localization.getLogin());
        final FocusPanel form = Online.screen();
        assertSame(Localization.getLogin(), form.centerMenu.label);
        assertEquals(2, Emulator.get(form.items.elementAt(4), "mode")); // the password is masked

        Online.fill("bob", "wrong");
        Emulator.press(canvas, Emulator.FIRE);
        Online.waitDialog(Localization.getCheckCredentials());
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        // assertSame: after the failure the very same form object is current, not a rebuilt one,
        // so its fields can simply be refilled.
        assertSame(form, Online.screen());

        Online.fill("bob", "pw");
        Emulator.press(canvas, Emulator.FIRE);
        Online.waitDialog(Localization.getLogin() + " " + Localization.getSuccess());
        // The activation prompt is expected with the map already behind it.
        Online.waitDialog(Localization.getAccountNotActivated());
        assertTrue(Online.screen() instanceof GameScreen);
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        Online.waitDialog(Localization.getSendSms() + " " + Localization.getSuccess());
        // The recorded message is the recipient and the text joined by a tab; the text carries the
        // user's name and password.
        assertEquals("8013\tMAP DK bob pw", SmsConnection.sentMessages()[0]);

        Emulator.waitFor("the map", () -> Online.dialog() == null);
        // Account info and Log out in the Menu show the client now counts as logged in.
        assertTrue(Online.menuItemsAfter(Emulator.LEFT_SOFT).containsAll(Arrays.asList(Localization.getAccountInfo(), Localization.getLogout())));
    }
}
