package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** Side A: Menu > Settings. Save applies every choice, in the new language; Back keeps what the form opened with. */
public class SettingsTest {

    @Test
    public void saveAppliesTheChoicesAndBackKeepsThem() throws Exception {
        final AppController canvas = MapA.startWithMap();
        GameScreen screen = GameScreen.getInstance();
        int language = (Localization.languageIndex + 1) % 3;
        boolean option = !MapA.board().optionEnabled;
        int theme = (ColorTheme.index + 1) % 4;
        int mapColour = (GameApp.labelLevel + 1) % 3;

        // language, the on/off option, theme colour, map colour: each one step on, then Save
        MapA.choose(canvas, Emulator.LEFT_SOFT, Localization.getSettings());
        Emulator.type(canvas, Emulator.RIGHT, Emulator.DOWN, Emulator.RIGHT, Emulator.DOWN, Emulator.RIGHT, Emulator.DOWN, Emulator.RIGHT,
                Emulator.RIGHT_SOFT);
        assertSame(screen, canvas.getScreen());
        assertEquals(language, Localization.languageIndex);
        assertEquals(option, MapA.board().optionEnabled);
        assertEquals(theme, ColorTheme.index);
        assertEquals(mapColour, GameApp.labelLevel);
        assertEquals(Localization.getSelect(), screen.centerMenu.label);
        assertEquals(Localization.getSearch(), screen.rightMenu.label);
        assertEquals(Localization.getBack(), ((MenuBar) Emulator.get(screen, "topMenu")).onSelect.label);

        // the right key still opens its menu in the new language
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertTrue((Boolean) Emulator.get(canvas, "popupOpen"));
        assertTrue(((Vector) Emulator.get(canvas, "popupItems")).contains(Localization.getSearchOffline()));
        Emulator.press(canvas, Emulator.RIGHT_SOFT);

        MapA.choose(canvas, Emulator.LEFT_SOFT, Localization.getSettings());
        Emulator.type(canvas, Emulator.RIGHT, Emulator.DOWN, Emulator.RIGHT, Emulator.LEFT_SOFT);
        assertSame(screen, canvas.getScreen());
        assertEquals(language, Localization.languageIndex);
        assertEquals(option, MapA.board().optionEnabled);
    }
}
