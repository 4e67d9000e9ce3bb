package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * Handles the commands of a text box that edits a MenuBar. OK copies the typed text into the
 * field; any other command leaves it unchanged. Either way the canvas comes back.
 */
final class TextBoxListener2 implements CommandListener
{

    private MenuBar field;
    private final TextBox textBox;

    TextBoxListener2(MenuBar field, TextBox textbox)
    {
        this.field = field;
        textBox = textbox;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // When previewCommandAction returns true, the command is not handled here.
        if (MultiME.previewCommandAction(this, command, displayable))
            return;
        if(command.getLabel().equals(Labels.getOkLabel()))
        {
            field.setValue(textBox.getString());
        }
        FakeDisplay.getDisplay(AppController.midlet).setCurrent(AppController.getDisplay());
        AppController.getDisplay().setFullScreenMode(true);
    }
}
