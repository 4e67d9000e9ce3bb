/*
 * Draws map overlays onto a MIDP Graphics: thick segments, arrows spaced along a segment, place
 * icons, haloed labels and info bubbles with a pointer. All methods are static and share the
 * sprites and colors in static fields, which the static block fills when the class loads.
 * staticSuperCleaningRoutine releases that state and staticClinitSuperClone restores it, so the
 * clone routine must run after any cleaning before drawing again. Geometry uses MathUtil lookup
 * tables and integer shifts; text goes through TextRenderer.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class MapRenderer
{
  /**
   * Maps a category 0..18 to a frame of placeIcon; the 19 zeros here are replaced in the static
   * block.
   */
  private static int[] arrowStepTable = new int[19];

  public static int lastIconIndex = 17;
  public static int iconTypeCount = 18;
  private static int borderColor = 7899035;

  private static int fillColor = 16185029;

  private static int offset = 0;

  private static int shadowColor = 10532505;

  private static IconSprite placeIcon;

  private static IconSprite arrowIcon;

  /**
   * Strokes a segment of the given pixel width: one line for width 1 or less, stacked one-pixel
   * lines for 2 to 4, and above that a filled quadrilateral with round end caps.
   */
  public static void drawThickLine(int x1, int y1, int x2, int y2, int width, Graphics g)
  {
    if (width <= 1) {
      g.drawLine(x1, y1, x2, y2);
      return;
    }if (width <= 4) {
      // The lines step in y when MathUtil.axis returns 0 and in x otherwise, starting half a width
      // before the endpoint so the band is centred; width 3 draws offsets -1, 0 and +1.
      int i = MathUtil.axis(x1, y1, x2, y2);
      if (i == 0) {
        int j = y1 - (width >> 1);
        int k = y2 - (width >> 1);
        for (int m = 0; m < width; m++)
          g.drawLine(x1, j + m, x2, k + m);
      }
      else {
        int j = x1 - (width >> 1);
        int k = x2 - (width >> 1);
        for (int m = 0; m < width; m++) {
          g.drawLine(j + m, y1, k + m, y2);
        }
      }
      return;
    }int i = x2 - x1;
    int j = y2 - y1;
    int k = 0;
    int m = 0;
    int n = 0;
    int i1 = 0;
    int i2 = 0;
    int i3 = 0;
    int i4 = 0;
    int i5 = 0;
    if (i != 0)
    {
      // Rise over run times ten, so dx 10, dy 5 gives 50/10 = 5, and the search below finds entry
      // 5 exactly.
      int slope = j * 10 / i;
      int i6 = MathUtil.abs(slope);
      // snap the slope to an entry of the lookup table by binary search
      int[] arrayOfInt = { 0, 1, 2, 3, 4, 5, 7, 8, 10, 11, 14, 17, 21, 27, 37, 56, 114 };
      // A value between two entries ends on the higher one: 6 narrows to the 5 and 7 pair and
      // returns 7, and anything above 56 returns 114. The returned table value itself, not its
      // position, indexes the tables below.
      int i7 = 0;
      int i8 = 16;
      int i9;
      while (true) {
        i9 = i8 - i7 >> 1;
        int i10 = i7 + i9;
        if (i6 == arrayOfInt[i10]) {
          i9 = arrayOfInt[i10];
          break;
        }
        if (i6 < arrayOfInt[i10]) i8 = i7 + i9; else
          i7 += i9;
        if (i7 == i8 - 1) {
          i9 = arrayOfInt[i8];
          break;
        }
      }
      int i10 = i9;
      // Half the width times the table value, with >>10 removing a factor of 1024; these are each
      // corner's offsets from its endpoint.
      int i11 = width * MathUtil.sinTable[i10] >> 1 >> 10;
      int i12 = width * MathUtil.cosTable[i10] >> 1 >> 10;
      k = x1 + i11;
      m = x1 - i11;
      n = x2 + i11;
      i1 = x2 - i11;
      if (slope > 0) {
        i2 = y1 - i12;
        i3 = y1 + i12;
        i4 = y2 - i12;
        i5 = y2 + i12;
      } else {
        i2 = y1 + i12;
        i3 = y1 - i12;
        i4 = y2 + i12;
        i5 = y2 - i12;
      }
    } else {
      int i6 = width * MathUtil.sinTable[114] >> 1 >> 10;
      int i7 = width * MathUtil.cosTable[114] >> 1 >> 10;
      k = x1 + i6;
      m = x1 - i6;
      n = x2 + i6;
      i1 = x2 - i6;
      i2 = y1 - i7;
      i3 = y1 + i7;
      i4 = y2 - i7;
      i5 = y2 + i7;
    }
    g.fillTriangle(k, i2, m, i3, n, i4);
    g.fillTriangle(m, i3, n, i4, i1, i5);
    g.fillArc(x1 - (width >> 1), y1 - (width >> 1), width - 1, width - 1, 0, 360);
    g.fillArc(x2 - (width >> 1), y2 - (width >> 1), width - 1, width - 1, 0, 360);
  }

  /**
   * The bubble sits above (anchorX, anchorY) unless it would reach topPadding, in which case it
   * goes below. Width is text plus 8, capped at maxWidth - 10 and kept 5 pixels inside the edges.
   */
  public static void drawInfoBubble(String label, int anchorX, int anchorY, int topPadding, int maxWidth, int scroll, Graphics g)
  {
    // Box height is one text line plus 3 pixels above and below. With maxWidth 176 and a 60-pixel
    // label the box is 68 wide; anchorX 20 would put its left edge at -14, so it is pinned at 5.
    int j = TextRenderer.lineHeight() + 6;
    int i;
    if ((i = TextRenderer.stringWidth(label) + 8) > maxWidth - 10) i = maxWidth - 10;
    int k;
    if (anchorY - j - 5 - 9 <= topPadding) k = anchorY + 9; else {
      k = anchorY - j - 9;
    }
    int m;
    if (anchorX - i / 2 <= 5) m = 5;
    else if (anchorX + i / 2 >= maxWidth - 5) m = maxWidth - i - 5; else
      m = anchorX - i / 2;
    g.setColor(shadowColor);
    g.fillRect(m + 2, k + 2, i, j);
    g.setColor(fillColor);
    g.fillRect(m, k, i, j);
    g.setColor(borderColor);
    g.drawRect(m, k, i, j);
    g.setColor(0);

    // The caller's clip is saved and restored, so the scrolled label is cut to the box interior
    // without limiting later drawing.
    int n = g.getClipX();
    int i1 = g.getClipY();
    int i2 = g.getClipWidth();
    int i3 = g.getClipHeight();
    g.setClip(m + 4, k + 3, i - 8, j - 6);
    TextRenderer.drawText(g, label, m + 4 + scroll, k + 3, 0);
    g.setClip(n, i1, i2, i3);
    if (anchorY > k) {
      g.setColor(fillColor);
      g.fillTriangle(anchorX - 3, anchorY - 9, anchorX + 3, anchorY - 9, anchorX, anchorY);
      g.setColor(borderColor);
      g.drawLine(anchorX - 3, anchorY - 9, anchorX, anchorY);
      g.drawLine(anchorX + 3, anchorY - 9, anchorX, anchorY);
    } else {
      g.setColor(fillColor);
      g.fillTriangle(anchorX - 3, anchorY + 9, anchorX + 3, anchorY + 9, anchorX, anchorY);
      g.setColor(borderColor);
      g.drawLine(anchorX - 3, anchorY + 9, anchorX, anchorY);
      g.drawLine(anchorX + 3, anchorY + 9, anchorX, anchorY);
    }
  }

  /**
   * The frame comes from arrowStepTable, so category must be 0 to 18.
   */
  public static void drawPlaceIcon(int x, int y, int category, Graphics g)
  {
    placeIcon.drawFrameAnchored(arrowStepTable[category], x - 10, y - 22, 0, g);
  }

  /**
   * True when the segment's bounding box touches the clip rectangle, edges included; a segment
   * from (-5,0) to (-1,3) against a clip starting at x 0 fails because its largest x is below 0.
   */
  public static boolean isInClip(int x1, int y1, int x2, int y2, Graphics g)
  {
    int i = g.getClipX();
    int j = g.getClipY();
    int k = g.getClipWidth();
    int m = g.getClipHeight();
    if ((Math.max(x1, x2) >= i) && (Math.max(y1, y2) >= j) && (Math.min(x1, x2) <= i + k) && (Math.min(y1, y2) <= j + m)) {
      return true;
    }
    return false;
  }

  public static void drawLabel(int x, int y, String text, Graphics g) {
    g.setColor(12699755);
    g.fillArc(x - 3, y - 3, 6, 6, 0, 360);
    g.setColor(6382656);
    g.drawArc(x - 3, y - 3, 6, 6, 0, 360);

    int i = x - TextRenderer.stringWidth(text) / 2;
    int j = y - TextRenderer.lineHeight() - 6;

    // Four draws at one-pixel offsets in this color, then one in the dot's border color on top,
    // outline the text so it stays readable over the map.
    g.setColor(16777215);
    TextRenderer.drawText(g, text, i + 1, j, 0);
    TextRenderer.drawText(g, text, i, j + 1, 0);
    TextRenderer.drawText(g, text, i - 1, j, 0);
    TextRenderer.drawText(g, text, i, j - 1, 0);
    g.setColor(6382656);
    TextRenderer.drawText(g, text, i, j, 0);
  }

  /**
   * One arrow every 32 pixels, the first half a step from the start; a 100-pixel run draws three,
   * at 16, 48 and 80, and a run under 32 draws none.
   */
  public static void drawArrowsAlongLine(int x1, int y1, int x2, int y2, Graphics g)
  {
    int i = x2 - x1;
    int j = y2 - y1;
    int k = 32;
    int m;
    int n;
    int i6;
    if (i == 0)
    {
      int i1;
      int i2;
      if (y2 < y1) {
        k = -32;
        i1 = x1;
        i2 = y1 + (k >> 1);
        i6 = j / k;
        for (int i3 = 0; i3 < i6; i3++)
        {
          arrowIcon.drawFrameAnchored(0, i1, i2, 0, g);

          i2 += k;
        }
      } else {
        i1 = x1;
        i2 = y1 + (k >> 1);
        i6 = j / k;
        for (int i3 = 0; i3 < i6; i3++)
        {
          arrowIcon.drawFrameAnchored(0, i1, i2, 3, g);

          i2 += k;
        }
      }
      return;
    }
    if (x2 < x1) k = -32;
    m = x1 + (k >> 1);
    n = y1 + (k >> 1) * j / i;
    int i3 = i / k;
    for (int i4 = 0; i4 < i3; i4++) {
      // direction index 0..35: quadrant (step 9) plus sector within the quadrant
      int i5 = i == 0 ? -1 : 9 - MathUtil.angleIndex(i, j);
      // i >= 0 with j > 0 adds 0, i >= 0 with j < 0 adds 27, i < 0 with j < 0 adds 18, and every
      // other case, horizontal segments included, adds 9.
      if ((i >= 0) && (j > 0));
      else if ((i >= 0) && (j < 0)) i5 += 27;
      else if ((i < 0) && (j < 0)) i5 += 18; else {
        i5 += 9;
      }
      // The quotient picks the transform for the quadrant and the remainder the sprite frame; 30
      // gives case 3 and frame 3.
      i6 = i5 / 9;
      int i7 = i5 % 9;
      g.setColor(255);
      switch (i6)
      {
      case 0:
        arrowIcon.drawFrameCentered(i7, m, n, 0, g);
        break;
      case 1:
        arrowIcon.drawFrameCentered(i7, m, n, 5, g);
        break;
      case 2:
        arrowIcon.drawFrameCentered(i7, m, n, 3, g);
        break;
      case 3:
        arrowIcon.drawFrameCentered(i7, m, n, 6, g);
      }

      m += k;
      n = y1 + (m - x1) * j / i;
    }
  }

  /**
   * Reassigns every static field the value its initializer and the static block give and reloads
   * both images, undoing staticSuperCleaningRoutine.
   */
  public static void staticClinitSuperClone()
  {
    MultiME.classLoaded("dn");
    int[] arrayOfInt = { 0, 1, 2, 4, 4, 4, 5, 6, 6, 6, 7, 8, 9, 10, 12, 13, 14, 16, 15 };

    arrowStepTable = arrayOfInt;
    lastIconIndex = 17;
    iconTypeCount = 18;
    borderColor = 7899035;
    fillColor = 16185029;
    offset = 0;
    shadowColor = 10532505;
    placeIcon = new IconSprite(ResourceUtil.loadImage("/placeicon.png"), 22, 22);
    arrowIcon = new IconSprite(ResourceUtil.loadImage("/arrow.png"), 16, 16);
  }

  /**
   * After this the sprites and frame table are null, so drawPlaceIcon and drawArrowsAlongLine need
   * staticClinitSuperClone before use again.
   */
  public static void staticSuperCleaningRoutine()
  {
    arrowStepTable = null;

    lastIconIndex = 0;
    iconTypeCount = 0;
    borderColor = 0;
    fillColor = 0;
    offset = 0;
    shadowColor = 0;
    placeIcon = null;
    arrowIcon = null;
  }

  static
  {
    MultiME.classLoaded("dn");
    int[] arrayOfInt = { 0, 1, 2, 4, 4, 4, 5, 6, 6, 6, 7, 8, 9, 10, 12, 13, 14, 16, 15 };

    arrowStepTable = arrayOfInt;
    placeIcon = new IconSprite(ResourceUtil.loadImage("/placeicon.png"), 22, 22);
    arrowIcon = new IconSprite(ResourceUtil.loadImage("/arrow.png"), 16, 16);
  }
}
