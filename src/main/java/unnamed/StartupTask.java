package unnamed;

import multime.MultiME;

final class StartupTask
  implements Runnable
{
  private MainMidlet mainMidlet;

  static
  {
    MultiME.classLoaded("do");
  }

  StartupTask(MainMidlet paramMainMidlet)
  {
    this.mainMidlet = paramMainMidlet;
  }

  /**
   * Waits one second, then initializes Navigator before any getInstance call. An interrupt only
   * shortens the wait.
   */
  public final void run() {
    try {
      Thread.sleep(1000L);
    } catch (InterruptedException localInterruptedException) {
      localInterruptedException.printStackTrace();
    }

    MainCanvas.initialize(this.mainMidlet);

    HomeScreen localHomeScreen = new HomeScreen();
    MainCanvas.getInstance().addForm(localHomeScreen);
    MainCanvas.getInstance().setCurrentForm(localHomeScreen);
  }

  public static void staticClinitSuperClone()
  {
    MultiME.classLoaded("do");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
