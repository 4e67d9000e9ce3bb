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
        // a drag from the left edge scrolls the form; a drag on the text that ends where it stops flings nothing
        drag(canvas, 0, 200, 150);
        Object target = drag(canvas, 100, 100, 80);
        assertTrue(home.mapForm.scrollY > 0);
        assertEquals(target, Emulator.get(home.mapForm.items.elementAt(0), "scrollTarget"));
        Emulator.type(canvas, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
        assertSame(home, Emulator.get(canvas, "currentForm"));
        assertFalse(((Vector) Emulator.get(canvas, "forms")).contains(home.mapForm));

        // wrapped lines keep every character and stay within the width (one character at least)
        int width = 3 * TextRenderer.font.charWidth('a');
        String[] texts = {"aaaaaaaaaa", "aa aa a", "a aa a", "aaa a", "aa\n "};
        for (int i = 0; i < texts.length; i++) {
            String[] wrapped = TextRenderer.wrapText(texts[i], width);
            String joined = "";
            for (int j = 0; j < wrapped.length; j++) {
                joined += wrapped[j];
                assertTrue(wrapped[j], wrapped[j].length() == 1 || TextRenderer.stringWidth(wrapped[j]) <= width);
            }
            assertEquals(texts[i].replaceAll("\\s", ""), joined.replaceAll("\\s", ""));
        }
    }

    /** Presses, drags and releases at x, from y to toY; gives the text's scroll target before the release. */
    static Object drag(MainCanvas canvas, int x, int y, int toY) throws Exception {
        canvas.pointerPressed(x, y);
        Thread.sleep(100);
        canvas.pointerDragged(x, toY);
        Thread.sleep(100);
        Object target = Emulator.get(((BaseCanvas) Emulator.get(canvas, "currentForm")).items.elementAt(0), "scrollTarget");
        canvas.pointerReleased(x, toY);
        Thread.sleep(100);
        return target;
    }
}
