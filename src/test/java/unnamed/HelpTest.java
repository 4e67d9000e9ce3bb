package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Side A: Menu > Help lists the topics of the current language's help file; Select shows a body. */
public class HelpTest {

    @Test
    public void topicsBodiesAndTheWaysBack() throws Exception {
        AppController canvas = MapA.startWithMap();
        GameScreen screen = GameScreen.getInstance();
        String[] parts = StringUtil.split(FileLoader.load("/" + Localization.getLanguageCode(Localization.languageIndex) + "_help.txt"), '#');

        MapA.choose(canvas, Emulator.LEFT_SOFT, Localization.getHelp());
        FocusPanel topics = canvas.getScreen();
        String[] titles = (String[]) Emulator.get(topics.items.elementAt(0), "items");
        assertEquals(parts.length / 2, titles.length);
        assertEquals(parts[2], titles[1]);

        // the second topic's body; its Back returns to the list
        Emulator.type(canvas, Emulator.DOWN, Emulator.FIRE);
        Vector lines = (Vector) Emulator.get(canvas.getScreen().items.elementAt(0), "items");
        assertTrue(lines + "", parts[3].startsWith((String) lines.elementAt(0)));
        Emulator.press(canvas, Emulator.LEFT_SOFT);
        assertSame(topics, canvas.getScreen());

        // the body's other key goes straight to the map
        Emulator.type(canvas, Emulator.FIRE, Emulator.RIGHT_SOFT);
        assertSame(screen, canvas.getScreen());

        // Back on the list returns to the map
        MapA.choose(canvas, Emulator.LEFT_SOFT, Localization.getHelp());
        Emulator.press(canvas, Emulator.RIGHT_SOFT);
        assertSame(screen, canvas.getScreen());
        assertEquals(1, ((Vector) Emulator.get(canvas, "screens")).size());

        // a list of two topics paints, and its centre key before any up or down picks the first
        CheckList two = new CheckList(new String[] {"a", "b"}, 0, 0, 100, 60, 1);
        new FocusPanel().addItem(two);
        two.paint(Image.createImage(101, 61).getGraphics());
        assertTrue(two.handleKey(16));
        assertEquals(0, two.getSelectedIndex());

        // a body's wrapped lines keep every character and fit the width (one character at least)
        int width = 3 * TextUtil.font.charWidth('a');
        String[] texts = {"aaaaaaaaaa", "aa aa a", "a aa a", "aa\n "};
        for (int i = 0; i < texts.length; i++) {
            String joined = "";
            for (String line : TextUtil.wrapText(texts[i], width)) {
                joined += line;
                assertTrue(line, line.length() == 1 || TextUtil.textWidth(line) <= width);
            }
            assertEquals(texts[i].replaceAll("\\s", ""), joined.replaceAll("\\s", ""));
        }
    }
}
