package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** Side B: Menu > Help shows the chosen language's help, a title or body per line; Back returns to the map. */
public class HomeHelpTest {

    @Test
    public void helpShowsTheTextAndBackReturns() throws Exception {
        Emulator.start("MainMidlet");
        final MainCanvas canvas = MainCanvas.getInstance();
        Emulator.waitFor("the home screen", () -> Emulator.get(canvas, "currentForm") instanceof HomeScreen);
        final HomeScreen home = (HomeScreen) Emulator.get(canvas, "currentForm");
        OptionsTest.choose(canvas, Emulator.LEFT_SOFT, "Load map");
        Emulator.waitFor("the map", () -> home.map.mapState != 0);
        // Options: the language choice steps on to English, then OK
        OptionsTest.choose(canvas, Emulator.LEFT_SOFT, LocalizedStrings.optionsMenu());
        for (int i = LocalizedStrings.languageIndex; i != 2; i = (i + 1) % 3) {
            Emulator.press(canvas, Emulator.RIGHT);
        }
        Emulator.press(canvas, Emulator.FIRE);
        assertEquals("ENG", LocalizedStrings.getLanguageName());

        OptionsTest.choose(canvas, Emulator.LEFT_SOFT, LocalizedStrings.helpMenu());
        assertSame(home.mapForm, Emulator.get(canvas, "currentForm"));
        String text = FileLoader.load("/" + LocalizedStrings.getLanguageName() + "_help.txt");
        Vector lines = (Vector) Emulator.get(home.mapForm.items.elementAt(0), "items");
        assertTrue(lines.size() > 3 && text.startsWith((String) lines.elementAt(0)));
        assertTrue(lines.contains("Keys"));
        for (int i = 0; i < lines.size(); i++) {
            assertFalse((String) lines.elementAt(i), ((String) lines.elementAt(i)).contains("#"));
        }
        assertEquals(LocalizedStrings.back(), home.mapForm.middleSignal.name);
        Emulator.type(canvas, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
        assertSame(home, Emulator.get(canvas, "currentForm"));
    }
}
