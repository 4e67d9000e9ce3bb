/*
 * As a Runnable, waits one second, initializes AppController with the midlet, then creates a
 * GameScreen and passes it to the display's setCurrent and pushScreen.
 */
package unnamed;

import multime.MultiME;

final class StartupTask2 implements Runnable
{
	private MainMidlet2 midlet;

	static
	{
		MultiME.classLoaded("v");
	}

	StartupTask2(MainMidlet2 midlet)
	{
		this.midlet = midlet;
	}

	public final void run()
	{
		try
		{
			Thread.sleep(1000L);
		}
		catch (InterruptedException e)
		{
			// Interruption only prints a trace; startup continues anyway.
			e.printStackTrace();
		}
		AppController.init(this.midlet);
		GameScreen gameScr = new GameScreen();
		AppController.getDisplay().setCurrent(gameScr);
		AppController.getDisplay().pushScreen(gameScr);
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("v");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
