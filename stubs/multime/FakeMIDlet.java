package multime;

import javax.microedition.midlet.MIDlet;

/** Stand-in for the MultiME runtime's MIDlet base: a plain MIDP MIDlet. */
public abstract class FakeMIDlet extends MIDlet {
}
