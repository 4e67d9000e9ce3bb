/*
 * Opens registration from the login form and tries it three ways against the server: with the last
 * field empty it is refused with the fill-all message, with every field filled it creates the
 * user, and the same submit again is refused as a taken name, leaving the registration form in
 * place.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Test;

/** Login form > "No account? Register": an empty field, a new name, then the same name again. */
public class OnlineRegisterTest {

    @AfterClass
    public static void stopServer() {
        Online.stop();
    }

    @Test
    public void registersAndRefusesATakenName() throws Exception {
        Online.start(true);
        final AppController canvas = Online.canvas;
        Online.menu(Emulator.LEFT_SOFT, Localization.getLogin());
        // Two downs from the login form move focus to the third item, the register link.
        Emulator.type(canvas, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
        // The label is compared by reference, as assertSame does later, so the form must use the
        // very string the localisation returns.
        Emulator.waitFor("the registration form", () -> Online.screen().centerMenu != null && Online.screen().centerMenu.label == Localization.getRegister());

        Online.fill("carol", "pw", "pw", "");
        Emulator.press(canvas, Emulator.FIRE);
        Online.waitDialog(Localization.getFillAllInfo());
        Emulator.press(canvas, Emulator.RIGHT_SOFT);

        Online.fill("carol", "pw", "pw", "12 Hàng Bông");
        Emulator.press(canvas, Emulator.FIRE);
        Online.waitDialog(Localization.getRegister() + " " + Localization.getSuccess());
        assertTrue(Online.server.hasUser("carol"));
        Emulator.press(canvas, Emulator.RIGHT_SOFT);

        // The form still holds carol's values, so this resubmits a name that now exists.
        Emulator.press(canvas, Emulator.FIRE);
        Online.waitDialog(Localization.getUsernameTaken());
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertSame(Localization.getRegister(), Online.screen().centerMenu.label);
    }
}
