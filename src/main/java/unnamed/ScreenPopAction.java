/*
 * An action that, when executed, removes its panel from MainCanvas and makes the stored HomeScreen
 * the current form.
 */
package unnamed;

import multime.MultiME;

final class ScreenPopAction
    implements Action
{

    static
    {
        MultiME.classLoaded("cq");
    }

    ScreenPopAction(HomeScreen gameScreen, Panel panel)
    {
        screen = gameScreen;
        display = panel;
    }

    public final void execute(Signal signal)
    {
        MainCanvas.getInstance().removeForm(display);
        MainCanvas.getInstance().setCurrentForm(screen);
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cq");
    }

    public static void staticSuperCleaningRoutine()
    {
    }

    private HomeScreen screen;
    private final Panel display;
}
