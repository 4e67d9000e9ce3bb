package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

/** Side A test helper: starts MainMidlet2, loads the Hanoi map through Menu > Load map, picks menu items. */
final class MapA {

    static AppController startWithMap() throws Exception {
        Emulator.start("MainMidlet2");
        Emulator.waitFor("the canvas", () -> AppController.getDisplay() != null && AppController.getDisplay().getScreen() instanceof GameScreen);
        AppController canvas = AppController.getDisplay();
        Emulator.type(canvas, Emulator.LEFT_SOFT, Emulator.FIRE);
        Emulator.waitFor("the map", () -> board().mode != 0 && Emulator.get(GameScreen.getInstance(), "bottomMenu") != null);
        return canvas;
    }

    static GameApp board() {
        return GameScreen.getInstance().board;
    }

    /** Opens the menu of that soft key and picks the item with that text. */
    static void choose(AppController canvas, int key, String item) throws Exception {
        Emulator.press(canvas, key);
        Emulator.waitFor("the menu", () -> (Boolean) Emulator.get(canvas, "popupOpen"));
        Vector items = (Vector) Emulator.get(canvas, "popupItems");
        int i = items.indexOf(item);
        assertTrue(item + " in " + items, i >= 0);
        // the shorter way round the wrapping list
        for (int k = 0; k < i && 2 * i <= items.size(); k++) {
            Emulator.press(canvas, Emulator.DOWN);
        }
        for (int k = items.size(); k > i && 2 * i > items.size(); k--) {
            Emulator.press(canvas, Emulator.UP);
        }
        Emulator.press(canvas, Emulator.FIRE);
    }

    static int centreX() throws Exception {
        return (Integer) Emulator.get(board(), "centreX");
    }

    static int centreY() throws Exception {
        return (Integer) Emulator.get(board(), "centreY");
    }
}
