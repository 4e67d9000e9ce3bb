package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** Side A: the Settings button opens the choose-map form; Back closes it, Select loads the chosen city. */
public class ChooseMapTest {

    /** Menu > Settings, then the button after the four choices: the form holds a label and the city choice. */
    static ChoiceBox openCities(final AppController canvas) throws Exception {
        MapA.choose(canvas, Emulator.LEFT_SOFT, Localization.getSettings());
        Emulator.type(canvas, Emulator.DOWN, Emulator.DOWN, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
        Emulator.waitFor("the city choice", () -> canvas.getScreen().items.size() == 2);
        return (ChoiceBox) canvas.getScreen().items.elementAt(1);
    }

    @Test
    public void selectLoadsTheChosenCity() throws Exception {
        AppController canvas = MapA.startWithMap();
        GameScreen screen = GameScreen.getInstance();
        String[] hanoi = MapA.board().world.routes.names;

        openCities(canvas);
        Emulator.press(canvas, Emulator.LEFT_SOFT);
        assertSame(screen, canvas.getScreen());

        ChoiceBox city = openCities(canvas);
        assertEquals(Localization.getHoChiMinhCity(), city.items[city.selectedIndex]);
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertSame(screen, canvas.getScreen());
        assertEquals(1, ((Vector) Emulator.get(canvas, "screens")).size());
        assertFalse(Arrays.equals(hanoi, MapA.board().world.routes.names));
    }
}
