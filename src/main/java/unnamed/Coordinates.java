/*
 * Converts between fixed-point map coordinates, which carry six decimal places, and screen pixels,
 * and formats or parses them as decimal text. Screen conversions divide a coordinate by ten and
 * shift it by a shared origin of tile*100000 plus offset and by half the static screen size, so
 * every instance shares one view origin. The instance arrays hold points already relative to the
 * screen centre.
 */
package unnamed;

import multime.MultiME;

public final class Coordinates {
   public short[] xPositions;
   public short[] yPositions;
   public short pointCount;
   public RouteGraph routes = new RouteGraph(this);
   public static short screenWidth;
   public static short screenHeight;
   public String mapId;
   public String labelText;
   public int unitsPerKm;
   public PlaceCache places;
   public PolygonTriangulator2 triangulator = new PolygonTriangulator2(this);
   // Coordinates are fixed-point integers with six decimal places
   private static int decimalScale;
   public static int offsetX;
   public static int offsetY;
   public static int tileX;
   public static int tileY;

   static {
      MultiME.classLoaded("m");
      decimalScale = 1000000;
   }

   public final int toScreenX(int index) {
      // Point x is stored relative to the screen centre, so adding half the width gives a pixel
      // column.
      return this.xPositions[index] + screenWidth / 2;
   }

   public final int toScreenY(int index) {
      // Stored y grows upward while screen y grows downward, hence the subtraction from half the
      // height.
      return screenHeight / 2 - this.yPositions[index];
   }

   public static int screenXToCoord(int screenX) {
      // With a 240-wide screen, tileX 1 and offsetX 50, screen x 120 gives (120-120+100050)*10 =
      // 1000500, and coordToScreenX maps it back to 120.
      return (screenX - screenWidth / 2 + (tileX * 100000 + offsetX)) * 10;
   }

   public static int screenYToCoord(int screenY) {
      return (screenHeight / 2 - screenY + (tileY * 100000 + offsetY)) * 10;
   }

   public static short coordToScreenX(int coord) {
      // Integer division drops the coordinate's last digit, and the short cast keeps only the low
      // 16 bits of the pixel value.
      return (short)(coord / 10 + screenWidth / 2 - (tileX * 100000 + offsetX));
   }

   public static short coordToScreenY(int coord) {
      return (short)(screenHeight / 2 - coord / 10 + (tileY * 100000 + offsetY));
   }

   public static String formatCoord(int coord) {
      String fraction = String.valueOf(Math.abs(coord % decimalScale));
      // Pad the fraction to six digits so it reads back through parseCoord
      while (fraction.length() < 6) {
         fraction = "0" + fraction;
      }
      // For example, 5000123 gives "5.000123" and -500000 gives "-0.500000".
      return (coord < 0 ? "-" : "") + Math.abs(coord / decimalScale) + "." + fraction;
   }

   public static int parseCoord(String coord) {
      // The text must contain a '.', because parts[1] is read unconditionally.
      String[] parts = StringUtil.split(coord, '.');
      int i;
      // Normalize the fractional part to exactly six digits
      if (parts[1].length() < 6) {
         for(i = parts[1].length(); i < 6; ++i) {
            String fraction = parts[1];
            parts[1] = fraction + "0";
         }
      } else if (parts[1].length() > 6) {
         // Digits past the sixth are cut, not rounded.
         parts[1] = parts[1].substring(0, 6);
      }

      // The fraction takes the sign of the whole text, so "-0.5" gives -500000.
      return Integer.parseInt(parts[0]) * decimalScale + (coord.startsWith("-") ? -1 : 1) * Integer.parseInt(parts[1]);
   }

   /**
    * Repeats the static initializer, so the scale can be set again after
    * staticSuperCleaningRoutine zeroes it.
    */
   public static void staticClinitSuperClone() {
      MultiME.classLoaded("m");
      decimalScale = 1000000;
   }

   /**
    * Zeroes every static field, including decimalScale, so staticClinitSuperClone must run again
    * before formatCoord or parseCoord are used.
    */
   public static void staticSuperCleaningRoutine() {
      screenWidth = 0;
      screenHeight = 0;
      decimalScale = 0;
      offsetX = 0;
      offsetY = 0;
      tileX = 0;
      tileY = 0;
   }
}
