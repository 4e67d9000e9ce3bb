package unnamed;

import multime.FakeDisplay;
import multime.FakeMIDlet;

/**
 * The side-A MIDlet: shows AppController, starts its loop and then the startup task, which builds
 * the main screen.
 */
public final class MainMidlet2 extends FakeMIDlet {

    private boolean started;

    public MainMidlet2() {
    }

    /**
     * Runs its work once; a resume after pauseApp only shows the canvas again.
     */
    protected final void startApp() {
        if (this.started) {
            FakeDisplay.getDisplay(this).setCurrent(AppController.getDisplay());
            return;
        }
        this.started = true;
        AppController canvas = AppController.getDisplay();
        FakeDisplay.getDisplay(this).setCurrent(canvas);
        canvas.startLoop();
        new Thread(new StartupTask2(this)).start();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }
}
