package unnamed;

import multime.FakeDisplay;
import multime.FakeMIDlet;

/**
 * The side-B MIDlet: shows MainCanvas, starts its loop and then the startup task, which builds
 * the map screen.
 */
public final class MainMidlet extends FakeMIDlet {

    private boolean started;

    public MainMidlet() {
    }

    /**
     * Runs its work once; a resume after pauseApp only shows the canvas again.
     */
    protected final void startApp() {
        if (this.started) {
            FakeDisplay.getDisplay(this).setCurrent(MainCanvas.getInstance());
            return;
        }
        this.started = true;
        MainCanvas canvas = MainCanvas.getInstance();
        FakeDisplay.getDisplay(this).setCurrent(canvas);
        canvas.startLoop();
        new Thread(new StartupTask(this)).start();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }
}
