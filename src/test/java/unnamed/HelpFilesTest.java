package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The three help files: title#body pairs, the same topics in each language, with or without diacritics. */
public class HelpFilesTest {

    static String[] parts(String code) {
        return StringUtil.split(FileLoader.load("/" + code + "_help.txt"), '#');
    }

    @Test
    public void pairsOfTitleAndBodyInEachLanguage() {
        String[][] files = { parts("VIET"), parts("VIETKD"), parts("ENG") };
        assertTrue(files[2].length >= 6 && files[2].length % 2 == 0);
        for (int f = 0; f < 3; f++) {
            assertEquals(files[2].length, files[f].length);
            for (int i = 0; i < files[f].length; i++) {
                String s = files[f][i];
                // side A wraps a body with one line break at its end at most, and draws titles whole
                int lineBreak = s.indexOf('\n');
                assertTrue(s, s.trim().length() > 0 && (lineBreak < 0 || i % 2 == 1 && lineBreak == s.length() - 1));
            }
        }
        assertTrue(files[0][1].matches("(?s).*[\u1ea0-\u1ef9].*"));
        assertTrue(files[1][1] + files[2][1], (files[1][1] + files[2][1]).matches("[\\x20-\\x7e\n]*"));
    }
}
