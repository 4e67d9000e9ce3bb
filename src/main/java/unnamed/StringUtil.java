package unnamed;

/**
 * Side A's helpers that MathUtil has no twin for. The shared geometry and the folded string
 * compare are MathUtil's.
 */
public final class StringUtil {
    // tan of 5, 15, ..., 85 degrees times 100000: the bounds between the 10-degree steps
    private static final int[] slopeBounds = { 8749, 26795, 46631, 70021, 100000, 142815, 214451, 373205, 1143005 };

    /**
     * For a segment at 0, 10, ..., 90 degrees from the x axis (index 0..9), the offsets of the
     * perpendicular of length TimedValue.defaultBudget: x is the sine, y the cosine.
     */
    public static int[] xOffsets = { 0, 17365, 34202, 50000, 64279, 76604, 86603, 93969, 98481, 100000 };
    public static int[] yOffsets = { 100000, 98481, 93969, 86603, 76604, 64279, 50000, 34202, 17365, 0 };

    /**
     * Splits s at every separator. Empty parts are kept: "a##b" gives {"a", "", "b"} and "a#"
     * gives {"a", ""}.
     */
    public static String[] split(String s, char separator) {
        int count = 1;
        for (int i = s.indexOf(separator); i >= 0; i = s.indexOf(separator, i + 1)) {
            count++;
        }
        String[] parts = new String[count];
        int start = 0;
        for (int k = 0; k < count - 1; k++) {
            int end = s.indexOf(separator, start);
            parts[k] = s.substring(start, end);
            start = end + 1;
        }
        parts[count - 1] = s.substring(start);
        return parts;
    }

    public static long abs(long x) {
        return x < 0 ? -x : x;
    }

    /**
     * The 10-degree step (0..8) of MathUtil.angleIndex, which divides by dx: dx 0 is the steepest
     * step, 8.
     */
    public static int headingStep(int dx, int dy) {
        if (dx == 0) {
            return 8;
        }
        return MathUtil.angleIndex(dx, dy);
    }

    /**
     * The index (0..9) into xOffsets/yOffsets of the 10-degree step nearest a slope given times
     * TimedValue.defaultBudget (100000).
     */
    public static int slopeIndex(long slope) {
        long s = abs(slope);
        int i = 0;
        while (i < slopeBounds.length && s >= slopeBounds[i]) {
            i++;
        }
        return i;
    }
}
