/*
 * Drives the home screen's Options form through emulated key presses and checks the static
 * settings it changes. choose opens a soft key's popup, presses DOWN once per position of the
 * wanted item, then FIRE. The test loads a map first, then applies one step of each setting with
 * OK, checks that Back keeps them, and uses the entry after the four choices to switch maps.
 * LocalizedStrings.languageIndex, ColorTheme.index and GameMap.detailLevel are static, so their
 * values carry from step to step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** Side B: Menu > Options. OK applies every choice, Back keeps what the form opened with, the button chooses a map. */
public class OptionsTest {

    /** Opens the soft key's popup and picks the item (side B). */
    static void choose(MainCanvas canvas, int key, String item) throws Exception {
        Emulator.press(canvas, key);
        Vector items = (Vector) Emulator.get(canvas, "popupItems");
        // The item text is the failure message, so a missing entry is named in the report.
        assertTrue(item, items.contains(item));
        // Assumes the popup opens on its first entry; an item at index 2 takes two DOWN presses,
        // and index 0 takes none.
        for (int i = items.indexOf(item); i > 0; i--) {
            Emulator.press(canvas, Emulator.DOWN);
        }
        Emulator.press(canvas, Emulator.FIRE);
    }

    @Test
    public void okAppliesBackKeepsAndTheButtonLoadsAMap() throws Exception {
        Emulator.start("MainMidlet");
        final MainCanvas canvas = MainCanvas.getInstance();
        Emulator.waitFor("the home screen", () -> Emulator.get(canvas, "currentForm") instanceof HomeScreen);
        final HomeScreen home = (HomeScreen) Emulator.get(canvas, "currentForm");
        choose(canvas, Emulator.LEFT_SOFT, "Load map");
        // A map must be loaded before the options act on home.map, so this waits until mapState
        // leaves 0.
        Emulator.waitFor("the map", () -> home.map.mapState != 0);
        // The modulo wraps the expected value, so languageIndex 2 expects 0 and the value stays
        // one of the three choices.
        int language = (LocalizedStrings.languageIndex + 1) % 3;
        boolean labels = !home.map.showLabels;
        int theme = (ColorTheme.index + 1) % 4;
        int detail = (GameMap.detailLevel + 1) % 3;

        // language, show labels, theme, detail: each one step on, then OK
        choose(canvas, Emulator.LEFT_SOFT, LocalizedStrings.optionsMenu());
        // RIGHT steps the focused choice one on, DOWN moves to the next choice, and the final FIRE
        // is OK.
        Emulator.type(canvas, Emulator.RIGHT, Emulator.DOWN, Emulator.RIGHT, Emulator.DOWN, Emulator.RIGHT, Emulator.DOWN, Emulator.RIGHT, Emulator.FIRE);
        assertSame(home, Emulator.get(canvas, "currentForm"));
        assertEquals(language, LocalizedStrings.languageIndex);
        assertEquals(labels, home.map.showLabels);
        assertEquals(theme, ColorTheme.index);
        assertEquals(detail, GameMap.detailLevel);
        // The middle soft key now reads Select in the new language, so OK also refreshed the
        // labels.
        assertEquals(LocalizedStrings.select(), home.middleSignal.name);

        choose(canvas, Emulator.LEFT_SOFT, LocalizedStrings.optionsMenu());
        // Changes three choices, then leaves with LEFT_SOFT; the values must still match those set
        // by the OK above.
        Emulator.type(canvas, Emulator.RIGHT, Emulator.DOWN, Emulator.RIGHT, Emulator.DOWN, Emulator.RIGHT, Emulator.LEFT_SOFT);
        assertSame(home, Emulator.get(canvas, "currentForm"));
        assertEquals(language, LocalizedStrings.languageIndex);
        assertEquals(labels, home.map.showLabels);
        assertEquals(theme, ColorTheme.index);

        // the button after the four choices opens the city choice; its Select loads Ho Chi Minh
        String[] hanoi = home.map.data.routes.streetNames.clone();
        choose(canvas, Emulator.LEFT_SOFT, LocalizedStrings.optionsMenu());
        // Four DOWN presses pass the four choices and reach the button.
        Emulator.type(canvas, Emulator.DOWN, Emulator.DOWN, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
        // The city choice is recognised by its form having exactly two items.
        Emulator.waitFor("the city choice", () -> ((BaseCanvas) Emulator.get(canvas, "currentForm")).items.size() == 2);
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertSame(home, Emulator.get(canvas, "currentForm"));
        // The clone taken above is compared, so a changed street list shows that another map was
        // loaded.
        assertFalse(Arrays.equals(hanoi, home.map.data.routes.streetNames));
    }
}
