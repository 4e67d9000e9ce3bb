/*
 * Integer geometry and text helpers for the map code: fixed-point tables and routines for angles,
 * distances, the nearest point on a segment and eight-way directions, plus a string compare that
 * folds case and accents. Everything is static. sinTable, cosTable and tanTable are allocated
 * empty by the static initializer and filled only by initTables, which HomeScreen's constructor
 * calls. distanceToSegment leaves the nearest point it found in nearestX and nearestY, shared
 * state for the caller to read right after the call. staticSuperCleaningRoutine nulls all state
 * and staticClinitSuperClone reallocates it, after which initTables must run again.
 */
package unnamed;

import multime.MultiME;

public final class MathUtil
{
    static {
	// Same work as staticClinitSuperClone: report the load and allocate empty tables.
	MultiME.classLoaded("db");
	// accentedChars and plainChars pair by position: the character at index i of the first folds
	// to the one at index i of the second, so the two strings must keep equal length and order.
	MathUtil.accentedChars = "\u00e0\u00e1\u1ea3\u00e3\u1ea1\u0103\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u00e2\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u00e8\u00e9\u1ebb\u1ebd\u1eb9\u00ea\u1ebf\u1ec1\u1ec3\u1ec5\u1ec7\u00ec\u00ed\u1ec9\u0129\u1ecb\u00f2\u00f3\u1ecf\u00f5\u1ecd\u00f4\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u01a1\u1edb\u1edd\u1edf\u1ee1\u1ee3\u00f9\u00fa\u1ee7\u0169\u1ee5\u01b0\u1ee9\u1eeb\u1eed\u1eef\u1ef1\u00fd\u1ef3\u1ef7\u1ef9\u1ef5\u0111\u00c0\u00c1\u1ea2\u00c3\u1ea0\u0102\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u00c2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u00c8\u00c9\u1eba\u1ebc\u1eb8\u00ca\u1ebe\u1ec0\u1ec2\u1ec4\u1ec6\u00cc\u00cd\u1ec8\u0128\u1eca\u00d2\u00d3\u1ece\u00d5\u1ecc\u00d4\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u01a0\u1eda\u1edc\u1ede\u1ee0\u1ee2\u00d9\u00da\u1ee6\u0168\u1ee4\u01af\u1ee8\u1eea\u1eec\u1eee\u1ef0\u00dd\u1ef2\u1ef6\u1ef8\u1ef4\u0110";
	MathUtil.plainChars = "aaaaaaaaaaaaaaaaaeeeeeeeeeeeiiiiiooooooooooooooooouuuuuuuuuuuyyyyydaaaaaaaaaaaaaaaaaeeeeeeeeeeeiiiiiooooooooooooooooouuuuuuuuuuuyyyyyd";
	// Zero-filled until initTables runs; sin and cos hold indexes 0 to 114, tan holds 0 to 8.
	MathUtil.sinTable = new short[115];
	MathUtil.cosTable = new short[115];
	MathUtil.tanTable = new int[9];
    }
    
    /**
     * Nearest point found by the last distanceToSegment call whose projection fell on the segment;
     * other calls leave it unchanged.
     */
    public static int nearestX;
    public static int nearestY;
    private static String accentedChars;
    private static String plainChars;
    public static short[] sinTable;
    public static short[] cosTable;
    private static int[] tanTable;

    // sines and cosines scaled by 1024, tangents of 0..80 degrees scaled by 100000
    public static void initTables()
    {
        // Only the listed indexes are set, and cosTable holds the sinTable values of the same
        // indexes in reverse order, e.g. sinTable[0] = cosTable[114] = 89.
        sinTable[0] =  89;
        sinTable[1] = 177;
        sinTable[2] = 265;
        sinTable[3] = 350;
        sinTable[4] = 432;
        sinTable[5] = 512;
	    sinTable[7] = 587;
        sinTable[8] = 658;
        sinTable[10] = 724;
        sinTable[11] = 784;
        sinTable[14] = 838;
        sinTable[17] = 886;
        sinTable[21] = 928;
        sinTable[27] =  962;
        sinTable[37] =  989;
        sinTable[56] = 1008;
        sinTable[114] =  1020;

        cosTable[0] =  1020;
        cosTable[1] = 1008;
        cosTable[2] = 989;
        cosTable[3] =  962;
        cosTable[4] =  928;
        cosTable[5] =  886;
	    cosTable[7] =  838;
        cosTable[8] =  784;
        cosTable[10] =  724;
        cosTable[11] = 658;
        cosTable[14] =  587;
        cosTable[17] = 512;
        cosTable[21] = 432;
        cosTable[27] =  350;
        cosTable[37] = 265;
        cosTable[56] = 177;
        cosTable[114] =  89;
	    
	// tanTable[i] is the tangent of 10 * i degrees, e.g. tanTable[3] = 57735 for 30 degrees.
	tanTable[0] = 0;
	tanTable[1] = 17632;
	tanTable[2] = 36397;
	tanTable[3] = 57735;
	tanTable[4] = 83901;
	tanTable[5] = 119175;
	tanTable[6] = 173205;
	tanTable[7] = 274748;
	tanTable[8] = 567128;
    }

    // 10-degree step of the angle whose tangent is x / y
    public static int angleIndex(int x, int y)
    {
	int k = 0;
	// When x and y share a sign, k is 100000 * x / y; otherwise it is 100000 * |y / x|, the
	// inverse ratio. Example: x = 1, y = 1 gives k = 100000, which passes tanTable[4] = 83901 but
	// not tanTable[5] = 119175, so the step is 4; x = 2, y = -1 gives 50000 and step 2.
	if (x*y>0) k = 100000*x/y;
	else k = - 100000*y/x;
	// Linear scan of the ascending table; a k at or past tanTable[8] gives 8.
	if (k < tanTable[1]) return 0;
	if (k < tanTable[2]) return 1;
	if (k < tanTable[3]) return 2;
	if (k < tanTable[4]) return 3;
	if (k < tanTable[5]) return 4;
	if (k < tanTable[6]) return 5;
	if (k < tanTable[7]) return 6;
	if (k < tanTable[8]) return 7;
	return 8;
    }
    
    public static int distance(int p, int q, int p2, int q2) 
    {
        int n = MathUtil.distanceSquared(p, q, p2, q2);
        int root;
        // Zero or less, including equal points, returns 0 and keeps the loop below from dividing
        // by zero.
        if (n <= 0) root = 0;
        else {
            // integer square root by Newton's method
            int init, crr;
            // Starts at about half of n and iterates until two estimates differ by at most 1; e.g.
            // n = 25 goes 13, 7, 5, 5 and returns 5.
            crr = (n + 1) / 2;
            do {
                init = crr;
                crr = (crr + n / crr) / 2;
            } while (MathUtil.abs(init - crr) > 1);
            root = crr;
        }
        return root;
    }
    
    public static int distanceSquared(int p, int q, int p2, int q2) {

        int dx = p2 - p;
        int dy = q2 - q;
            
        return (dx)*(dx) + (dy)*(dy);
    }

    public static int abs (int x) {
        if (x < 0) {
            return -x;
        }
        return x;
    }
    
    // squared distance from (px, py) to its projection on the segment, or Integer.MAX_VALUE if the projection is outside
    public static int distanceToSegment(int x1, int y1, int x2, int y2, int px, int py) {
        int xStrip = 0, yStrip = 0;
        
        int dx = x2 - x1, dy = y2 - y1;
        // A vertical or horizontal segment projects directly, keeping the point's other
        // coordinate.
        if (dx == 0) {
            xStrip = x1;
            yStrip = py;
        } else if (dy == 0){
            xStrip = px;
            yStrip = y1;
        }else {
            // k1 is the segment's slope dy/dx and k2 the perpendicular slope -dx/dy, both scaled
            // by 256; intersecting the segment's line with the perpendicular through (px, py)
            // gives the foot point.
            int k1 = (dy << 8) / dx, k2 = -(dx << 8) / dy;
            // Solves for x when the segment is at least as wide as it is tall, else for y, then
            // derives the other coordinate from the slope.
            if (MathUtil.abs(dx) >= MathUtil.abs(dy)) {
                if (k1 == 0)
                    xStrip = px;
                else
                    xStrip = (k1*x1 - k2*px + ((py - y1 )<< 8))/(k1 - k2);
                yStrip = (k1*(xStrip - x1) >> 8) + y1;
            } else {
                if (k2 == 0)
                    yStrip = py;
                else 
                    yStrip = (k1*py - k2*y1 + ((px - x1) << 8))/(k1 - k2) ;
                xStrip = (k2*(y1 - yStrip) >> 8) + x1;
            }
        }
        // The foot counts only inside the segment's bounding box. Example: segment (0,0)-(10,0)
        // with point (5,3) gives foot (5,0) and result 9, while point (12,3) gives foot x 12,
        // outside, so Integer.MAX_VALUE.
        boolean isIn = xStrip >= Math.min(x1, x2) && xStrip <= Math.max(x1, x2) && yStrip >= Math.min(y1, y2) && yStrip <= Math.max(y1, y2);
        if (isIn) {
            nearestX = xStrip;
            nearestY = yStrip;
            return distanceSquared(px, py, xStrip, yStrip);
        }
        return Integer.MAX_VALUE;
    }
    
    // one of eight directions, 0 = east, counted counter-clockwise
    public static int octant(int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        // dy is y1 - y2, so a smaller y2 counts as positive, which makes 2 the direction of
        // decreasing y.
        int dy = y1 - y2;
        if (dx != 0) {
            // k is dy / dx scaled by 1024. Example: dx = 10, dy = 1 gives 102, inside plus or
            // minus 421, so 0, while dx = dy = 10 gives 1024 and 1. Steeper slopes and dx = 0 fall
            // through to 2 or 6, and identical points give 6.
            int k = (dy << 10)/dx;
            if (k >= -421 && k < 421) 
                return dx > 0 ? 0: 4;
            if (k >= -2472 && k < -421) 
                return dx > 0 ? 7 : 3;
            if (k >= 421 && k < 2472) 
                return dx > 0 ? 1 : 5;
        }
        return (dy > 0) ? 2 : 6;
            
    }
    
    public static int axis(int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        
        // Returns 0 when the horizontal difference is larger and 2 otherwise, so equal differences
        // give 2.
        if (MathUtil.abs(dx) > MathUtil.abs(dy)) return 0;
        return 2;
    }
    
    private static char normalizeChar(final char c) {
	// Digits, '/' and lowercase letters pass unchanged, ASCII capitals are lowered by 32, and
	// listed accented letters fold to their plain letter. Anything else, such as punctuation or
	// spaces, becomes a space.
	if ((c >= '/' && c <= '9') || (c >= 'a' && c <= 'z'))
	    return c;
	if (c >= 'A' && c <= 'Z')
	    return (char) (c + 32);
	final int index = MathUtil.accentedChars.indexOf(c);
	if (index > -1) {
	    return MathUtil.plainChars.charAt(index);
	}
	return ' ';
    }

    // compares ignoring case and diacritics
    public static int compare(final String s, final String s2) {
	final int length = s.length();
	final int length2 = s2.length();
	// Compares normalized characters up to the shorter length, then sorts the longer string after.
	// For example, "Ab" equals "ab", "a-b" equals "a.b" since both marks become spaces, and "a"
	// sorts before "ab".
	for (int i = 0; i < length && i < length2; ++i) {
	    final char a = normalizeChar(s.charAt(i));
	    final char a2 = normalizeChar(s2.charAt(i));
	    if (a > a2) {
		return 1;
	    }
	    if (a < a2) {
		return -1;
	    }
	}
	if (length > length2) {
	    return 1;
	}
	if (length < length2) {
	    return -1;
	}
	return 0;
    }
    
    /**
     * Repeats the static initializer so the class can be set up again after
     * staticSuperCleaningRoutine; the new tables are empty until initTables runs again.
     */
    public static void staticClinitSuperClone() {
	MultiME.classLoaded("db");
	MathUtil.accentedChars = "\u00e0\u00e1\u1ea3\u00e3\u1ea1\u0103\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u00e2\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u00e8\u00e9\u1ebb\u1ebd\u1eb9\u00ea\u1ebf\u1ec1\u1ec3\u1ec5\u1ec7\u00ec\u00ed\u1ec9\u0129\u1ecb\u00f2\u00f3\u1ecf\u00f5\u1ecd\u00f4\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u01a1\u1edb\u1edd\u1edf\u1ee1\u1ee3\u00f9\u00fa\u1ee7\u0169\u1ee5\u01b0\u1ee9\u1eeb\u1eed\u1eef\u1ef1\u00fd\u1ef3\u1ef7\u1ef9\u1ef5\u0111\u00c0\u00c1\u1ea2\u00c3\u1ea0\u0102\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u00c2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u00c8\u00c9\u1eba\u1ebc\u1eb8\u00ca\u1ebe\u1ec0\u1ec2\u1ec4\u1ec6\u00cc\u00cd\u1ec8\u0128\u1eca\u00d2\u00d3\u1ece\u00d5\u1ecc\u00d4\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u01a0\u1eda\u1edc\u1ede\u1ee0\u1ee2\u00d9\u00da\u1ee6\u0168\u1ee4\u01af\u1ee8\u1eea\u1eec\u1eee\u1ef0\u00dd\u1ef2\u1ef6\u1ef8\u1ef4\u0110";
	MathUtil.plainChars = "aaaaaaaaaaaaaaaaaeeeeeeeeeeeiiiiiooooooooooooooooouuuuuuuuuuuyyyyydaaaaaaaaaaaaaaaaaeeeeeeeeeeeiiiiiooooooooooooooooouuuuuuuuuuuyyyyyd";
	MathUtil.sinTable = new short[115];
	MathUtil.cosTable = new short[115];
	MathUtil.tanTable = new int[9];
    }

    public static void staticSuperCleaningRoutine() {
	// Nulls every table and string and zeroes the nearest point; staticClinitSuperClone and then
	// initTables must run before the table or accent lookups are used again.
	MathUtil.nearestX = 0;
	MathUtil.nearestY = 0;
	MathUtil.accentedChars = null;
	MathUtil.plainChars = null;
	MathUtil.sinTable = null;
	MathUtil.cosTable = null;
	MathUtil.tanTable = null;
    }
}
