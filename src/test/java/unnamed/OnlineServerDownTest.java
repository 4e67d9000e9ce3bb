/*
 * Starts the MIDlet with no server running, so the first login fails with a connection error; then
 * starts the server, adds the user and resubmits the same form, which must log in.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Test;

/** A login while the server is down fails at once, and a login after it comes up works. */
public class OnlineServerDownTest {

    @AfterClass
    public static void stopServer() {
        Online.stop();
    }

    @Test
    public void logsInOnceTheServerIsUp() throws Exception {
        Online.start(false);
        final AppController canvas = Online.canvas;
        Online.menu(Emulator.LEFT_SOFT, Localization.getLogin());
        Online.fill("ann", "pw");
        Emulator.press(canvas, Emulator.FIRE);
        Online.waitDialog(Localization.getConnectionFail());
        // Waits for the error dialog to close by itself, so the next centre key reaches the form.
        Emulator.waitFor("the form", () -> Online.dialog() == null);

        Online.startServer();
        Online.user("ann", true);
        // The fields still hold ann and pw, so one key sends them again.
        Emulator.press(canvas, Emulator.FIRE);
        Online.waitDialog(Localization.getLogin() + " " + Localization.getSuccess());
        assertTrue(Online.board().client.loggedIn);
    }
}
