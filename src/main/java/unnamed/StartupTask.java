/*
 * After a one-second pause, initializes MainCanvas with the midlet, then creates a HomeScreen,
 * adds it to the canvas and makes it the current form.
 */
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

  StartupTask(MainMidlet midlet)
  {
    this.mainMidlet = midlet;
  }

  public final void run() {
    try {
      // An interruption is only logged; startup still continues.
      Thread.sleep(1000L);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    MainCanvas.initialize(this.mainMidlet);

    HomeScreen screen = new HomeScreen();
    MainCanvas.getInstance().addForm(screen);
    MainCanvas.getInstance().setCurrentForm(screen);
  }

  public static void staticClinitSuperClone()
  {
    MultiME.classLoaded("do");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
