package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * Static drawing helpers for map lines, labels, bubbles and icons. Both sprites load when the
 * class loads.
 */
public final class MapRenderer
{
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
   * Width 1 or less draws a plain line and 2 to 4 stacks parallel lines. Wider lines use a filled
   * quadrilateral with round end caps.
   */
  public static void drawThickLine(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, Graphics paramGraphics)
  {
    if (paramInt5 <= 1) {
      paramGraphics.drawLine(paramInt1, paramInt2, paramInt3, paramInt4);
      return;
    }if (paramInt5 <= 4) {
      int i = MathUtil.axis(paramInt1, paramInt2, paramInt3, paramInt4);
      if (i == 0) {
        // Offsets run from -(w>>1) to w-(w>>1)-1: width 3 gives -1, 0, 1 and width 4 gives -2 to
        // 1.
        int j = paramInt2 - (paramInt5 >> 1);
        int k = paramInt4 - (paramInt5 >> 1);
        for (int m = 0; m < paramInt5; m++)
          paramGraphics.drawLine(paramInt1, j + m, paramInt3, k + m);
      }
      else {
        int j = paramInt1 - (paramInt5 >> 1);
        int k = paramInt3 - (paramInt5 >> 1);
        for (int m = 0; m < paramInt5; m++) {
          paramGraphics.drawLine(j + m, paramInt2, k + m, paramInt4);
        }
      }
      return;
    }int i = paramInt3 - paramInt1;
    int j = paramInt4 - paramInt2;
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
      // Slope times ten, in integer division. Its absolute value, after snapping, indexes
      // MathUtil.upTable and downTable.
      int slope = j * 10 / i;
      int i6 = MathUtil.abs(slope);
      // snap the slope to an entry of the lookup table by binary search
      int[] arrayOfInt = { 0, 1, 2, 3, 4, 5, 7, 8, 10, 11, 14, 17, 21, 27, 37, 56, 114 };
      // The search ends on an exact match or on the upper neighbour: 6 snaps to 7, 0 to 1, and
      // anything above 114 to 114.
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
      // Half-width offsets from table values in units of 1/1024: width 8 with a value of 1024
      // gives 4.
      int i11 = paramInt5 * MathUtil.sinTable[i10] >> 1 >> 10;
      int i12 = paramInt5 * MathUtil.cosTable[i10] >> 1 >> 10;
      k = paramInt1 + i11;
      m = paramInt1 - i11;
      n = paramInt3 + i11;
      i1 = paramInt3 - i11;
      // The sign of the slope decides which y offset pairs with +x, so the quad leans the same way
      // as the line.
      if (slope > 0) {
        i2 = paramInt2 - i12;
        i3 = paramInt2 + i12;
        i4 = paramInt4 - i12;
        i5 = paramInt4 + i12;
      } else {
        i2 = paramInt2 + i12;
        i3 = paramInt2 - i12;
        i4 = paramInt4 + i12;
        i5 = paramInt4 - i12;
      }
    } else {
      // A vertical segment has no slope and uses entry 114 directly.
      int i6 = paramInt5 * MathUtil.sinTable[114] >> 1 >> 10;
      int i7 = paramInt5 * MathUtil.cosTable[114] >> 1 >> 10;
      k = paramInt1 + i6;
      m = paramInt1 - i6;
      n = paramInt3 + i6;
      i1 = paramInt3 - i6;
      i2 = paramInt2 - i7;
      i3 = paramInt2 + i7;
      i4 = paramInt4 - i7;
      i5 = paramInt4 + i7;
    }
    // Two triangles cover the quad, and the arcs round both ends.
    paramGraphics.fillTriangle(k, i2, m, i3, n, i4);
    paramGraphics.fillTriangle(m, i3, n, i4, i1, i5);
    paramGraphics.fillArc(paramInt1 - (paramInt5 >> 1), paramInt2 - (paramInt5 >> 1), paramInt5 - 1, paramInt5 - 1, 0, 360);
    paramGraphics.fillArc(paramInt3 - (paramInt5 >> 1), paramInt4 - (paramInt5 >> 1), paramInt5 - 1, paramInt5 - 1, 0, 360);
  }

  /**
   * The bubble sits above (paramInt1, paramInt2) unless it would reach paramInt3, in which case it
   * goes below. Width is text plus 8, capped at paramInt4 - 10 and kept 5 pixels inside the edges.
   */
  public static void drawInfoBubble(String paramString, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, Graphics paramGraphics)
  {
    int j = TextRenderer.lineHeight() + 6;
    int i;
    if ((i = TextRenderer.stringWidth(paramString) + 8) > paramInt4 - 10) i = paramInt4 - 10;
    int k;
    if (paramInt2 - j - 5 - 9 <= paramInt3) k = paramInt2 + 9; else {
      k = paramInt2 - j - 9;
    }
    int m;
    if (paramInt1 - i / 2 <= 5) m = 5;
    else if (paramInt1 + i / 2 >= paramInt4 - 5) m = paramInt4 - i - 5; else
      m = paramInt1 - i / 2;
    paramGraphics.setColor(shadowColor);
    paramGraphics.fillRect(m + 2, k + 2, i, j);
    paramGraphics.setColor(fillColor);
    paramGraphics.fillRect(m, k, i, j);
    paramGraphics.setColor(borderColor);
    paramGraphics.drawRect(m, k, i, j);
    paramGraphics.setColor(0);

    // The clip is narrowed to the padding so long or shifted text stays inside, then restored for
    // the caller.
    int n = paramGraphics.getClipX();
    int i1 = paramGraphics.getClipY();
    int i2 = paramGraphics.getClipWidth();
    int i3 = paramGraphics.getClipHeight();
    paramGraphics.setClip(m + 4, k + 3, i - 8, j - 6);
    TextRenderer.drawText(paramGraphics, paramString, m + 4 + paramInt5, k + 3, 0);
    paramGraphics.setClip(n, i1, i2, i3);
    // The 9-pixel pointer faces the anchor from whichever side the bubble is on.
    if (paramInt2 > k) {
      paramGraphics.setColor(fillColor);
      paramGraphics.fillTriangle(paramInt1 - 3, paramInt2 - 9, paramInt1 + 3, paramInt2 - 9, paramInt1, paramInt2);
      paramGraphics.setColor(borderColor);
      paramGraphics.drawLine(paramInt1 - 3, paramInt2 - 9, paramInt1, paramInt2);
      paramGraphics.drawLine(paramInt1 + 3, paramInt2 - 9, paramInt1, paramInt2);
    } else {
      paramGraphics.setColor(fillColor);
      paramGraphics.fillTriangle(paramInt1 - 3, paramInt2 + 9, paramInt1 + 3, paramInt2 + 9, paramInt1, paramInt2);
      paramGraphics.setColor(borderColor);
      paramGraphics.drawLine(paramInt1 - 3, paramInt2 + 9, paramInt1, paramInt2);
      paramGraphics.drawLine(paramInt1 + 3, paramInt2 + 9, paramInt1, paramInt2);
    }
  }

  /**
   * The frame comes from arrowStepTable, so paramInt3 must be 0 to 18.
   */
  public static void drawPlaceIcon(int paramInt1, int paramInt2, int paramInt3, Graphics paramGraphics)
  {
    placeIcon.drawFrameAnchored(arrowStepTable[paramInt3], paramInt1 - 10, paramInt2 - 22, 0, paramGraphics);
  }

  /**
   * True when the segment's bounding box touches the clip rectangle, edges included.
   */
  public static boolean isInClip(int paramInt1, int paramInt2, int paramInt3, int paramInt4, Graphics paramGraphics)
  {
    int i = paramGraphics.getClipX();
    int j = paramGraphics.getClipY();
    int k = paramGraphics.getClipWidth();
    int m = paramGraphics.getClipHeight();
    if ((Math.max(paramInt1, paramInt3) >= i) && (Math.max(paramInt2, paramInt4) >= j) && (Math.min(paramInt1, paramInt3) <= i + k) && (Math.min(paramInt2, paramInt4) <= j + m)) {
      return true;
    }
    return false;
  }

  public static void drawLabel(int paramInt1, int paramInt2, String paramString, Graphics paramGraphics) {
    paramGraphics.setColor(12699755);
    paramGraphics.fillArc(paramInt1 - 3, paramInt2 - 3, 6, 6, 0, 360);
    paramGraphics.setColor(6382656);
    paramGraphics.drawArc(paramInt1 - 3, paramInt2 - 3, 6, 6, 0, 360);

    // Drawing the text four times one pixel off in each direction, then once on top, gives it an
    // outline.
    int i = paramInt1 - TextRenderer.stringWidth(paramString) / 2;
    int j = paramInt2 - TextRenderer.lineHeight() - 6;

    paramGraphics.setColor(16777215);
    TextRenderer.drawText(paramGraphics, paramString, i + 1, j, 0);
    TextRenderer.drawText(paramGraphics, paramString, i, j + 1, 0);
    TextRenderer.drawText(paramGraphics, paramString, i - 1, j, 0);
    TextRenderer.drawText(paramGraphics, paramString, i, j - 1, 0);
    paramGraphics.setColor(6382656);
    TextRenderer.drawText(paramGraphics, paramString, i, j, 0);
  }

  /**
   * Draws one arrow per whole 32 pixels, starting 16 in, and none for a partial last stretch. A
   * 100-pixel run gets arrows at 16, 48 and 80.
   */
  public static void drawArrowsAlongLine(int paramInt1, int paramInt2, int paramInt3, int paramInt4, Graphics paramGraphics)
  {
    int i = paramInt3 - paramInt1;
    int j = paramInt4 - paramInt2;
    int k = 32;
    int m;
    int n;
    int i6;
    if (i == 0)
    {
      int i1;
      int i2;
      if (paramInt4 < paramInt2) {
        k = -32;
        i1 = paramInt1;
        i2 = paramInt2 + (k >> 1);
        i6 = j / k;
        for (int i3 = 0; i3 < i6; i3++)
        {
          arrowIcon.drawFrameAnchored(0, i1, i2, 0, paramGraphics);

          i2 += k;
        }
      } else {
        i1 = paramInt1;
        i2 = paramInt2 + (k >> 1);
        i6 = j / k;
        for (int i3 = 0; i3 < i6; i3++)
        {
          arrowIcon.drawFrameAnchored(0, i1, i2, 3, paramGraphics);

          i2 += k;
        }
      }
      return;
    }
    // Non-vertical lines step along x; the step sign follows the x direction.
    if (paramInt3 < paramInt1) k = -32;
    m = paramInt1 + (k >> 1);
    n = paramInt2 + (k >> 1) * j / i;
    int i3 = i / k;
    for (int i4 = 0; i4 < i3; i4++) {
      // direction index 0..35: quadrant (step 9) plus sector within the quadrant
      int i5 = i == 0 ? -1 : 9 - MathUtil.angleIndex(i, j);
      if ((i >= 0) && (j > 0));
      else if ((i >= 0) && (j < 0)) i5 += 27;
      else if ((i < 0) && (j < 0)) i5 += 18; else {
        i5 += 9;
      }
      // The quotient picks the transform and the remainder the frame.
      i6 = i5 / 9;
      int i7 = i5 % 9;
      paramGraphics.setColor(255);
      switch (i6)
      {
      case 0:
        arrowIcon.drawFrameCentered(i7, m, n, 0, paramGraphics);
        break;
      case 1:
        arrowIcon.drawFrameCentered(i7, m, n, 5, paramGraphics);
        break;
      case 2:
        arrowIcon.drawFrameCentered(i7, m, n, 3, paramGraphics);
        break;
      case 3:
        arrowIcon.drawFrameCentered(i7, m, n, 6, paramGraphics);
      }

      m += k;
      // y is recomputed from the start point each step so integer rounding does not accumulate.
      n = paramInt2 + (m - paramInt1) * j / i;
    }
  }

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
   * Drawing methods fail after this until staticClinitSuperClone runs again.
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
