package multime;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/** Stand-in for the MultiME runtime's display: wraps the MIDlet's MIDP Display. */
public final class FakeDisplay {

    private final Display display;

    private FakeDisplay(Display display) {
        this.display = display;
    }

    public static FakeDisplay getDisplay(MIDlet midlet) {
        return new FakeDisplay(Display.getDisplay(midlet));
    }

    public void setCurrent(Displayable displayable) {
        display.setCurrent(displayable);
    }
}
