package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Side A: right key > Search offline: On/Off reloads a category's places, Load opens its place bar, Find centres on a place and marks it, Back closes. */
public class GameAppOfflineTest {

    @Test
    public void togglesACategoryAndFindsAPlace() throws Exception {
        AppController canvas = MapA.startWithMap();
        GameScreen screen = GameScreen.getInstance();
        GameApp board = MapA.board();
        PlaceCache places = board.world.places;
        int height = board.height;
        MapA.choose(canvas, Emulator.RIGHT_SOFT, Localization.getSearchOffline());
        CheckList list = (CheckList) Emulator.get(screen, "listPanel");
        assertTrue(screen.items.contains(list));

        // On/Off on category 1 loads its places
        Emulator.type(canvas, Emulator.DOWN, Emulator.FIRE);
        assertTrue(PlaceCache.categoryLoaded[1]);
        int first = -1;
        for (int i = places.entryCount - 1; i >= 0; i--) {
            first = places.entryCategories[i] == 1 ? i : first;
        }
        assertTrue("category 1 has places", first >= 0);

        // Load opens the bar of that category, Find centres on its first place
        Emulator.press(canvas, Emulator.LEFT_SOFT);
        MenuBar bar = (MenuBar) Emulator.get(screen, "bottomMenu");
        assertTrue(screen.items.contains(bar));
        assertEquals(height - AppController.lineHeight - 5, board.height);
        Emulator.press(canvas, Emulator.FIRE);
        assertEquals(places.entryNames[first], board.selection);
        assertTrue(places.selected[first]);
        assertEquals(board.world.toScreenX(places.entryValues[first]), MapA.centreX());
        assertFalse(screen.items.contains(bar));
        assertEquals(height, board.height);

        // On/Off again drops the category; an empty category's bar still closes with Back
        MapA.choose(canvas, Emulator.RIGHT_SOFT, Localization.getSearchOffline());
        Emulator.type(canvas, Emulator.DOWN, Emulator.FIRE);
        assertFalse(PlaceCache.categoryLoaded[1]);
        for (int i = 0; i < places.entryCount; i++) {
            assertTrue(places.entryCategories[i] != 1);
        }
        Emulator.type(canvas, Emulator.UP, Emulator.LEFT_SOFT);
        screen.execute(bar.onCancel);
        assertTrue(screen.items.contains(bar));
        Emulator.type(canvas, Emulator.FIRE, Emulator.LEFT_SOFT);
        assertFalse(screen.items.contains(bar));
        assertEquals(height, board.height);

        // Back closes the list
        MapA.choose(canvas, Emulator.RIGHT_SOFT, Localization.getSearchOffline());
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertFalse(screen.items.contains(list));
        assertEquals(board, screen.items.elementAt(screen.focusIndex));
    }
}
