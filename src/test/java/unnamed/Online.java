package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

import server.MapServer;

/**
 * Test helper for side A's online jobs: the server stand-in in-process on the client's port, the
 * MIDlet with the Hanoi map loaded, and the keys a user presses.
 */
final class Online {

    static MapServer server;
    static AppController canvas;

    /** Starts the stand-in on 22886 (unless serverFirst is false), then the MIDlet, and loads the map. */
    static void start(boolean serverFirst) throws Exception {
        if (serverFirst) {
            startServer();
        }
        Emulator.start("MainMidlet2");
        Emulator.waitFor("the canvas", () -> AppController.getDisplay() != null && AppController.getDisplay().getScreen() instanceof GameScreen);
        canvas = AppController.getDisplay();
        menu(Emulator.LEFT_SOFT, "Load map");
        Emulator.waitFor("the map", () -> board().mode != 0);
    }

    static void startServer() throws Exception {
        server = new MapServer(MapServer.DEFAULT_PORT);
        server.start();
    }

    static void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** A user the stand-in knows; paid ones are activated with money by this in-process call. */
    static void user(String name, boolean paid) {
        server.addUser(name, "pw");
        if (paid) {
            server.setActivated(name, true);
            server.setBalance(name, 100000);
        }
    }

    static GameApp board() {
        return GameScreen.getInstance().board;
    }

    static FocusPanel screen() {
        return canvas.getScreen();
    }

    /** Presses the soft key that opens a menu and picks the item. */
    static void menu(int key, String item) throws Exception {
        Emulator.press(canvas, key);
        pick(item);
    }

    static Vector menuItems() throws Exception {
        Emulator.waitFor("a menu", () -> (Boolean) Emulator.get(canvas, "popupOpen"));
        return (Vector) Emulator.get(canvas, "popupItems");
    }

    static Vector menuItemsAfter(int key) throws Exception {
        Emulator.press(canvas, key);
        return menuItems();
    }

    static void pick(String item) throws Exception {
        Vector items = menuItems();
        int i = items.indexOf(item);
        assertTrue(item + " in " + items, i >= 0);
        for (; i > 0; i--) {
            Emulator.press(canvas, Emulator.DOWN);
        }
        Emulator.press(canvas, Emulator.FIRE);
    }

    /** Sets the current form's text fields in order, as the text box's OK does. */
    static void fill(String... texts) {
        int k = 0;
        for (Object item : screen().items) {
            if (item instanceof MenuBar && k < texts.length) {
                ((MenuBar) item).setValue(texts[k++]);
            }
        }
    }

    /** The open dialog's text, its wrapped lines joined, or null. */
    static String dialog() throws Exception {
        if (!(Boolean) Emulator.get(canvas, "dialogOpen")) {
            return null;
        }
        return String.join(" ", (String[]) Emulator.get(canvas, "dialogLines")).replaceAll("\\s+", " ");
    }

    static void waitDialog(String text) throws Exception {
        String t = text.replaceAll("\\s+", " ");
        Emulator.waitFor("the dialog \"" + t + "\"", () -> dialog() != null && dialog().contains(t));
    }

    /** Menu > Log in, the user and password, the centre key; waits for the success dialog to go. */
    static void login(String name) throws Exception {
        menu(Emulator.LEFT_SOFT, Localization.getLogin());
        fill(name, "pw");
        Emulator.press(canvas, Emulator.FIRE);
        waitDialog(Localization.getLogin() + " " + Localization.getSuccess());
        Emulator.waitFor("the map", () -> dialog() == null && screen() instanceof GameScreen);
    }

    /** Right key > Search online, the keyword, Search, and OK on the cost question. */
    static void search(String word) throws Exception {
        menu(Emulator.RIGHT_SOFT, Localization.getSearchOnline());
        fill(word);
        Emulator.press(canvas, Emulator.FIRE);
        waitDialog(Localization.getCostWarning());
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
    }

    /** The rows of the list on the current screen. */
    static String[] rows() throws Exception {
        for (Object item : screen().items) {
            if (item instanceof CheckList) {
                return (String[]) Emulator.get(item, "items");
            }
        }
        return null;
    }
}
