package multime;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import multime.misc.PublicKeys;

/**
 * Stand-in for the MultiME runtime that loaded these MIDlets (not served anywhere). It hands
 * everything on to MIDP: images, key events and the log stream.
 */
public final class MultiME {

    public static PrintStream out = System.out;

    private MultiME() {
    }

    /** The runtime tracked loaded classes by their original names; nothing to do here. */
    public static void classLoaded(String name) {
    }

    public static Image createImage(String path, String owner) throws IOException {
        return Image.createImage(path);
    }

    /** The runtime could take a command first; here the listener always handles it. */
    public static boolean previewCommandAction(CommandListener listener, Command command, Displayable displayable) {
        return false;
    }

    public static void globalKeyPressed(Canvas canvas, int keyCode) {
        ((PublicKeys) canvas).__keyPressed(keyCode);
    }

    public static void globalKeyReleased(Canvas canvas, int keyCode) {
        ((PublicKeys) canvas).__keyReleased(keyCode);
    }

    public static void globalKeyRepeated(Canvas canvas, int keyCode) {
        ((PublicKeys) canvas).__keyRepeated(keyCode);
    }
}
