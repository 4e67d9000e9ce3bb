/*
 * Registers with MultiME as "dm" on load or re-clone; its other members do nothing.
 */
package unnamed;

import multime.MultiME;

final class Placeholder
{
  static
  {
    MultiME.classLoaded("dm");
  }

  public static void staticClinitSuperClone()
  {
    MultiME.classLoaded("dm");
  }

  public static void staticSuperCleaningRoutine()
  {
  }

  Placeholder(int x, int y)
  {
  }
}
