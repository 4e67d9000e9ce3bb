/*
 * Holds three longs and a budget that each instance copies from the static defaultBudget when
 * constructed; that default is 100000 after class initialization.
 */
package unnamed;

import multime.MultiME;

public final class TimedValue
{
	public static long defaultBudget;

	public long low;

	public long mid;

	public long high;

	public long budget;

	static
	{
		MultiME.classLoaded("y");
		defaultBudget = 100000L;
	}

	public TimedValue()
	{
		this.budget = defaultBudget;
	}

	public TimedValue(long low, long mid, long high)
	{
		this.low = low;
		this.mid = mid;
		this.high = high;
		this.budget = defaultBudget;
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("y");
		defaultBudget = 100000L;
	}

	public static void staticSuperCleaningRoutine()
	{
		// Instances created after this get budget 0 until staticClinitSuperClone sets 100000
		// again.
		defaultBudget = 0L;
	}
}
