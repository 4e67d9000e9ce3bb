package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Side A: centre key > Save place stores a user place at the cursor, kept in the record store and listed in the user category. */
public class GameAppSavePlaceTest {

    @Test
    public void savesAPlaceThatOutlivesARestart() throws Exception {
        AppController canvas = MapA.startWithMap();
        GameApp board = MapA.board();
        PlaceCache places = board.world.places;
        int count = places.placeCount;
        Emulator.press(canvas, Emulator.RIGHT);

        // an empty name saves nothing and closes the form
        MapA.choose(canvas, Emulator.FIRE, Localization.getSavePlace());
        Emulator.press(canvas, Emulator.FIRE);
        assertTrue(canvas.getScreen() instanceof GameScreen);
        assertEquals(count, places.placeCount);

        String name = "Nhà Bà Ngoại";
        MapA.choose(canvas, Emulator.FIRE, Localization.getSavePlace());
        FocusPanel form = canvas.getScreen();
        MenuBar[] fields = new MenuBar[2];
        for (int i = 0, n = 0; i < form.items.size(); i++) {
            if (form.items.elementAt(i) instanceof MenuBar) {
                fields[n++] = (MenuBar) form.items.elementAt(i);
            }
        }
        // typing as the text box's OK does
        fields[0].setValue(name);
        fields[1].setValue("Số 5 phố Huế");
        Emulator.press(canvas, Emulator.FIRE);
        assertTrue(canvas.getScreen() instanceof GameScreen);
        assertEquals(count + 1, places.placeCount);
        assertTrue(Arrays.asList(places.getNamesByCategory(0)).contains(name));

        // a new PlaceCache, as after a restart, reads it back from the record store
        PlaceCache again = new PlaceCache(board.world, "hanoi.poi");
        int i = Arrays.asList(again.placeNames).indexOf(name);
        assertTrue(i >= 0);
        assertEquals("Số 5 phố Huế", again.placeLabels[i]);
        assertEquals(MapA.centreX(), again.placeX[i]);
        assertEquals(MapA.centreY(), again.placeY[i]);
        // eleven more, one past the room the load left
        for (int k = 0; k < 11; k++) {
            again.addPlace("Chỗ " + k, "", (short) k, (short) k);
        }
        assertEquals(count + 12, again.placeCount);
    }
}
