/*
 * An action that applies three values captured at construction when executed: the language index,
 * the home map's showLabels flag and the color theme index. It then removes its panel and makes
 * the HomeScreen current.
 */
package unnamed;

import multime.MultiME;

final class ScreenSettingAction
    implements Action
{

    static
    {
        MultiME.classLoaded("cr");
    }

    ScreenSettingAction(HomeScreen gameScreen, int i, boolean flag, int j, Panel panel)
    {
        screen = gameScreen;
        mode = i;
        mapEnabled = flag;
        value = j;
        display = panel;
    }

    public final void execute(Signal signal)
    {
        // These are static fields, so the change reaches every reader of them.
        LocalizedStrings.languageIndex = mode;
        screen.map.showLabels = mapEnabled;
        ColorTheme.index = value;
        MainCanvas.getInstance().removeForm(display);
        MainCanvas.getInstance().setCurrentForm(screen);
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cr");
    }

    public static void staticSuperCleaningRoutine()
    {
    }

    private HomeScreen screen;
    private final int mode;
    private final boolean mapEnabled;
    private final int value;
    private final Panel display;
}
