package multime.misc;

/** Stand-in for the MultiME runtime's key hooks, which MultiME.globalKey* call back. */
public interface PublicKeys {

    void __keyPressed(int keyCode);

    void __keyReleased(int keyCode);

    void __keyRepeated(int keyCode);
}
