/*
 * Listens to a TextBox's commands. When MultiME.previewCommandAction does not consume a command, a
 * command labelled like LocalStrings.getOk() copies the box's text into the Route, and any command
 * returns the display to MainCanvas in full-screen mode.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import multime.FakeDisplay;
import multime.MultiME;

final class TextBoxListener implements CommandListener
{

    static
    {
        MultiME.classLoaded("cn");
    }

    TextBoxListener(Route route, TextBox textbox)
    {
        this.route = route;
        textBox = textbox;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
    	if (MultiME.previewCommandAction(this, command, displayable))
            return;
        // Matching is by label text, so the OK command must carry the entry-0 OK label.
        if(command.getLabel().equals(LocalStrings.getOk()))
        {
            route.setText(textBox.getString());
        }
        // Gives the screen back to the canvas, full screen again.
        FakeDisplay.getDisplay(MainCanvas.midlet).setCurrent(MainCanvas.getInstance());
        ((Canvas) (MainCanvas.getInstance())).setFullScreenMode(true);
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cn");
    }

    public static void staticSuperCleaningRoutine()
    {
    }

    private Route route;
    private final TextBox textBox;
}
