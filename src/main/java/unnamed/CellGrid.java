/*
 * Holds an array of four Placeholder cells, each created with (0, 0) when the grid is built. The
 * class also registers itself with MultiME on load and reload.
 */
package unnamed;

import multime.MultiME;

public final class CellGrid {

    private Placeholder[] cells;

    static {
        MultiME.classLoaded("df");
    }

    public CellGrid(int rowHeight, int rowCount, int colWidth, int colCount) {
        int[] cellSpanX = new int[] {
                0, -3, -6, 1,
                3, 0, 1, 0,
                6, 1, 0, 0,
                1, 0, 0, 0
        };

        int[] cellSpanY = new int[] {
                -1, -1, -1, 3,
                -1, -1, 2, -1,
                -1, 1, -1, -1,
                0, -1, -1, -1
        };

        // The array always has four entries, whatever row and column counts are passed in.
        cells = new Placeholder[4];

        for (int i = 0; i < 4; ++i) {
            cells[i] = new Placeholder(0, 0);
        }
    }

    // Re-runs the static initialisation when MultiME reloads the class
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("df");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
