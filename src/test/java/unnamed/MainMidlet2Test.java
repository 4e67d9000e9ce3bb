package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** Side A: the MIDlet starts as the host starts it, and its menu is reached through the keys. */
public class MainMidlet2Test {

    @Test
    public void startsAndExitsThroughTheMenu() throws Exception {
        Emulator.start("MainMidlet2");
        Emulator.waitFor("the canvas", () -> AppController.getDisplay() != null && AppController.getDisplay().getScreen() instanceof GameScreen);
        final AppController canvas = AppController.getDisplay();
        assertEquals("Menu", canvas.getScreen().leftMenu.label);

        Emulator.press(canvas, Emulator.LEFT_SOFT);
        assertTrue((Boolean) Emulator.get(canvas, "popupOpen"));
        Vector items = (Vector) Emulator.get(canvas, "popupItems");
        assertEquals("Load map", items.elementAt(0));
        assertEquals(Localization.getExit(), items.elementAt(1));

        // a form with nothing to focus, empty or with a label only, keeps no focus
        FocusPanel form = new FocusPanel();
        form.focusNext();
        form.addItem(new TextLabel("", 0, 0, 10, 10));
        form.focusNext();
        assertEquals(-1, form.focusIndex);

        Emulator.type(canvas, Emulator.DOWN, Emulator.FIRE);
        Emulator.waitFor("the loop to end", () -> !(Boolean) Emulator.get(canvas, "running"));
    }
}
