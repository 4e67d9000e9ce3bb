package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** Side B: the MIDlet starts as the host starts it, and its menu is reached through the keys. */
public class MainMidletTest {

    @Test
    public void startsAndExitsThroughTheMenu() throws Exception {
        Emulator.start("MainMidlet");
        final MainCanvas canvas = MainCanvas.getInstance();
        Emulator.waitFor("the home screen", () -> Emulator.get(canvas, "currentForm") instanceof HomeScreen);
        HomeScreen home = (HomeScreen) Emulator.get(canvas, "currentForm");
        assertEquals("Menu", home.leftSignal.name);
        // a device with swapped soft keys: releasing its right soft key (22) lets go of slot 18
        java.lang.reflect.Field swap = MainCanvas.class.getDeclaredField("swapSoftKeys");
        swap.setAccessible(true);
        swap.setBoolean(canvas, true);
        Emulator.press(canvas, 22);
        swap.setBoolean(canvas, false);
        assertFalse(((boolean[]) Emulator.get(canvas, "keyHeld"))[18]);

        Emulator.press(canvas, Emulator.LEFT_SOFT);
        assertTrue((Boolean) Emulator.get(canvas, "popupOpen"));
        Vector items = (Vector) Emulator.get(canvas, "popupItems");
        assertEquals("Load map", items.elementAt(0));
        assertEquals(LocalizedStrings.exitMenu(), items.elementAt(1));

        Emulator.type(canvas, Emulator.DOWN, Emulator.FIRE);
        Emulator.waitFor("the loop to end", () -> !(Boolean) Emulator.get(canvas, "running"));
        assertFalse((Boolean) Emulator.get(canvas, "popupOpen"));
    }
}
