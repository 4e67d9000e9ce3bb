/*
 * Draws map overlays onto a MIDP Graphics context: road segments, speech-bubble labels, place
 * markers, outlined captions, direction arrows and a compass icon. The segment routine works in
 * map units scaled by TimedValue.defaultBudget and passes corners through a Projector to reach
 * screen pixels. All other drawing is in screen pixels. Shared static state holds colours, a
 * category-to-frame table and three icon strips; it is filled on class load, cleared by
 * staticSuperCleaningRoutine and refilled by staticClinitSuperClone.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class MapRenderer2
{
    /**
     * Draws two one-pixel lines at offsets -1 and 0 from the given line, so the result is always
     * two pixels wide whatever thickness is. A zero result from MathUtil.axis shifts the copies
     * vertically; any other result shifts them horizontally.
     */
    public static void drawThickLine(int x1, int y1, int x2, int y2, int thickness,
            Graphics g)
    {
        int headingDir;
        if((headingDir = MathUtil.axis(x1, y1, x2, y2)) == 0)
        {
            int y0 = y1 - 1, y3 = y2 - 1;
            for(int i = 0; i < 2; i++)
                g.drawLine(x1, y0 + i, x2, y3 + i);

        } else
        {
            int x0 = x1 - 1, x3 = x2 - 1;
            for(int i = 0; i < 2; i++)
                g.drawLine(x0 + i, y1, x3 + i, y2);

        }
    }

    public static void drawProjectedSegment(int start_long, int start_lat, int end_long, 
            int end_lat, TimedValue boundsMin, TimedValue boundsMax, int thickness, Graphics g, 
            Projector projector, int time, int motionModel, boolean checkVisible, int projMode)
    {
        // Both endpoints are scaled into projector units before the check, so the segment is
        // skipped if either end is not visible.
        if(checkVisible && (!projector.isVisible(new TimedValue(start_long * TimedValue.defaultBudget, start_lat * TimedValue.defaultBudget, 0L))
                || !projector.isVisible(new TimedValue(end_long * TimedValue.defaultBudget, end_lat * TimedValue.defaultBudget, 0L))))
            return;
        // Only thick segments in projection modes above 2 are filled as polygons. Every other case
        // draws a plain line between the low and mid fields of the caller's bounds, and the raw
        // coordinates are not used.
        if(thickness > 1 && projMode > 2)
        {
            int corner1X = 0, corner2X = 0, corner3X = 0, corner4X = 0,
                    corner1Y = 0, corner2Y = 0, corner3Y = 0, corner4Y = 0;
            int dLong = end_long - start_long, dLat = end_lat - start_lat;
            long slope;
            int slopeIndex;
            int deltaY;
            int deltaX;
            // A segment with no longitude change has no slope, so it is handled apart to avoid
            // dividing by zero. The corners are shifted sideways in X only, by half the scaled
            // thickness. For example, thickness 4 gives deltaX = 2 * defaultBudget.
            if(dLong == 0)
            {
                deltaX = (int)(thickness * TimedValue.defaultBudget >> 1);
                corner1X = (int)(start_long * TimedValue.defaultBudget + deltaX);
                corner2X = (int)(start_long * TimedValue.defaultBudget - deltaX);
                corner3X = (int)(end_long * TimedValue.defaultBudget + deltaX);
                corner4X = (int)(end_long * TimedValue.defaultBudget - deltaX);
                corner1Y = corner2Y = (int)(start_lat * TimedValue.defaultBudget);
                corner3Y = corner4Y = (int)(end_lat * TimedValue.defaultBudget);
            } else
            {
                // The slope is kept in defaultBudget fixed point and mapped through slopeIndex to
                // a pair of precomputed offsets. Each offset is scaled by half the thickness.
                slope = dLat * TimedValue.defaultBudget / dLong;
                slopeIndex = StringUtil.slopeIndex(slope);
                deltaX = thickness * StringUtil.xOffsets[slopeIndex] >> 1;
                deltaY = thickness * StringUtil.yOffsets[slopeIndex] >> 1;
                corner1X = (int)(start_long * TimedValue.defaultBudget + deltaX);
                corner2X = (int)(start_long * TimedValue.defaultBudget - deltaX);
                corner3X = (int)(end_long * TimedValue.defaultBudget + deltaX);
                corner4X = (int)(end_long * TimedValue.defaultBudget - deltaX);
                // The sign of the Y offset flips with the sign of the slope. Corners 1 and 2 then
                // sit on opposite sides of the start point, and corners 3 and 4 on opposite sides
                // of the end point.
                if(slope > 0L)
                {
                    corner1Y = (int)(start_lat * TimedValue.defaultBudget - deltaY);
                    corner2Y = (int)(start_lat * TimedValue.defaultBudget + deltaY);
                    corner3Y = (int)(end_lat * TimedValue.defaultBudget - deltaY);
                    corner4Y = (int)(end_lat * TimedValue.defaultBudget + deltaY);
                } else
                {
                    corner1Y = (int)(start_lat * TimedValue.defaultBudget + deltaY);
                    corner2Y = (int)(start_lat * TimedValue.defaultBudget - deltaY);
                    corner3Y = (int)(end_lat * TimedValue.defaultBudget + deltaY);
                    corner4Y = (int)(end_lat * TimedValue.defaultBudget - deltaY);
                }
            }
            TimedValue q1 = projector.project(new TimedValue(corner1X, corner1Y, 0L), time, motionModel);
            TimedValue q2 = projector.project(new TimedValue(corner2X, corner2Y, 0L), time, motionModel);
            TimedValue q3 = projector.project(new TimedValue(corner3X, corner3Y, 0L), time, motionModel);
            TimedValue q4 = projector.project(new TimedValue(corner4X, corner4Y, 0L), time, motionModel);
            int x1 = (int)q1.low, y1 = (int)q1.mid;
            int x2 = (int)q2.low, y2 = (int)q2.mid;
            int x3 = (int)q3.low, y3 = (int)q3.mid;
            int x4 = (int)q4.low, y4 = (int)q4.mid;
            // The triangles (1,2,3) and (2,3,4) share the edge 2–3, so together they cover the
            // projected quadrilateral.
            g.fillTriangle(x1, y1, x2, y2, x3, y3);
            g.fillTriangle(x2, y2, x3, y3, x4, y4);
        } else
        {
            g.drawLine((int)boundsMin.low, (int)boundsMin.mid, (int)boundsMax.low, (int)boundsMax.mid);
        }
    }

    public static void drawSpeechBubble(String label, int anchorX, int anchorY,
            int topPadding, int maxWidth, int scroll, Graphics g)
    {
        // The bubble is the text plus 3 px of padding on each vertical side and 4 px on each
        // horizontal side. Its width is capped at maxWidth - 10.
        int bubbleHeight = TextUtil.getLineHeight() + 6;
        int bubbleWidth = TextUtil.textWidth(label) + 8;
        if(bubbleWidth > maxWidth - 10)
            bubbleWidth = maxWidth - 10;
        int bubbleTopY;
        // The bubble goes above the anchor, leaving 9 px for the tail, when that clears topPadding
        // by more than 5 px. Otherwise it goes 9 px below the anchor.
        if(anchorY - bubbleHeight - 5 - 9 <= topPadding)
        {
            bubbleTopY = anchorY + 9;
        } else
        {
            bubbleTopY = anchorY - bubbleHeight - 9;
        }
        int bubbleLeftX;
        // The bubble is centred on anchorX and clamped to a 5 px margin. For example, with
        // maxWidth 240 and width 100: anchorX 30 gives left 5, and anchorX 220 (220+50 ≥ 235)
        // gives left 240-100-5 = 135.
        if(anchorX - bubbleWidth / 2 <= 0)
        {
            bubbleLeftX = 5;
        } else
        {
            if(anchorX + bubbleWidth / 2 >= maxWidth - 5)
                bubbleLeftX = maxWidth - bubbleWidth - 5;
            else
                bubbleLeftX = anchorX - bubbleWidth / 2;
        }
        // The shadow is drawn first, 2 px down and right, so the fill and border drawn after it
        // cover all but its offset edge.
        g.setColor(shadowColor);
        g.fillRect(bubbleLeftX + 2, bubbleTopY + 2, bubbleWidth, bubbleHeight);
        g.setColor(fillColor);
        g.fillRect(bubbleLeftX, bubbleTopY, bubbleWidth, bubbleHeight);
        g.setColor(borderColor);
        g.drawRect(bubbleLeftX, bubbleTopY, bubbleWidth, bubbleHeight);
        g.setColor(0);
        int old_x = g.getClipX(), old_y = g.getClipY(), old_w = g.getClipWidth(), old_h = 
            g.getClipHeight();
        // Clipping to the padded interior lets a scroll offset slide long labels without spilling
        // over the border. The caller's clip is restored straight after.
        g.setClip(bubbleLeftX + 4, bubbleTopY + 3, bubbleWidth - 8, bubbleHeight - 6);
        TextUtil.drawText(g, label, bubbleLeftX + 4 + scroll, bubbleTopY + 3, 0);
        g.setClip(old_x, old_y, old_w, old_h);
        // The bubble is above the anchor exactly when its top is less than anchorY. In that case
        // the 6 px wide tail hangs down from anchorY - 9 to the anchor; otherwise it rises from
        // anchorY + 9.
        if(anchorY > bubbleTopY)
        {
            g.setColor(fillColor);
            g.fillTriangle(anchorX - 3, anchorY - 9, anchorX + 3, anchorY - 9, anchorX,
                anchorY);
            g.setColor(borderColor);
            g.drawLine(anchorX - 3, anchorY - 9, anchorX, anchorY);
            g.drawLine(anchorX + 3, anchorY - 9, anchorX, anchorY);
        } else
        {
            g.setColor(fillColor);
            g.fillTriangle(anchorX - 3, anchorY + 9, anchorX + 3, anchorY + 9, anchorX,
                anchorY);
            g.setColor(borderColor);
            g.drawLine(anchorX - 3, anchorY + 9, anchorX, anchorY);
            g.drawLine(anchorX + 3, anchorY + 9, anchorX, anchorY);
        }
    }

    public static void drawPlaceMarker(int imgX, int imgY, int category, Graphics g)
    {
        // sectorTable turns the category into a frame index, so category must be 0..20. The
        // offsets put the bottom of the 22x22 icon on imgY, spanning x from imgX - 10 to imgX +
        // 12.
        placeIcon.drawFrame(sectorTable[category], imgX - 10, imgY - 22, 0, g);
    }

    /**
     * The A corners may come in any order, because min and max are taken. The B parameters are
     * ordered X1, X2, Y1, Y2 and must satisfy B1 ≤ B2. Rectangles whose edges only touch count as
     * overlapping.
     */
    public static boolean rectsOverlap(int rectA_X1, int rectA_Y1, int rectA_X2, 
            int rectA_Y2, int rectB_X1, int rectB_X2, int rectB_Y1, int rectB_Y2)
    {
        if(Math.max(rectA_Y1, rectA_Y2) < rectB_Y1 || Math.max(rectA_X1, rectA_X2) < rectB_X1
                || Math.min(rectA_Y1, rectA_Y2) > rectB_Y2 || Math.min(rectA_X1, rectA_X2) > rectB_X2)
            return false;
        return true;
    }

    public static void drawOutlinedText(int x, int y, String text, Graphics g)
    {
        g.setColor(0xff0000);
        // The 4x4 red dot spans x-3..x and y-3..y. The caption is centred above it, one line
        // height plus 6 px higher.
        g.fillRect(x - 3, y - 3, 4, 4);
        int text_X = x - TextUtil.textWidth(text) / 2;
        int text_Y = y - TextUtil.getLineHeight() - 6;
        g.setColor(0xffffff);
        // The four white copies, each offset by one pixel, make a halo. The dark copy must be
        // drawn last so it sits on top.
        TextUtil.drawText(g, text, text_X + 1, text_Y, 0);
        TextUtil.drawText(g, text, text_X, text_Y + 1, 0);
        TextUtil.drawText(g, text, text_X - 1, text_Y, 0);
        TextUtil.drawText(g, text, text_X, text_Y - 1, 0);
        g.setColor(0x616440);
        TextUtil.drawText(g, text, text_X, text_Y, 0);
    }

    public static void drawDirectionArrows(int o_x, int o_y, int x, int y, Graphics g)
    {
        int dX = x - o_x, dY = y - o_y;
        int code, dir_id, trans;
        int deltaX_unit = 32;
        int deltaY_unit = 32;
        // Arrows are stepped 32 px along whichever axis has the larger change, and the other
        // coordinate is found by linear interpolation. When |dX| equals |dY|, including zero
        // length, nothing is drawn.
        if(Math.abs(dX) > Math.abs(dY))
        {
            if(x < o_x)
                deltaX_unit = deltaY_unit = -32;
            // The first arrow sits half a step from the origin. For example, dX = 100 gives 100/32
            // = 3 arrows at x offsets 16, 48 and 80. dX cannot be zero here because |dX| > |dY|.
            x = o_x + (deltaX_unit >> 1);
            y = o_y + (deltaX_unit >> 1) * dY / dX;
            int arrowCount = dX / deltaX_unit;
            for(int i = 0; i < arrowCount; i++)
            {
                code = directionCode(dX, dY);
                // The code carries the quadrant as code / 9 and the frame as code % 9. Each
                // quadrant maps to its own transform for drawFrameAlt.
                trans = code / 9;
                dir_id = code % 9;
                g.setColor(255);
                switch(trans)
                {
                case 0:
                    arrowIcon.drawFrameAlt(dir_id, x, y, 6, g);
                    break;

                case 1:
                    arrowIcon.drawFrameAlt(dir_id, x, y, 0, g);
                    break;

                case 2:
                    arrowIcon.drawFrameAlt(dir_id, x, y, 5, g);
                    break;

                case 3:
                    arrowIcon.drawFrameAlt(dir_id, x, y, 3, g);
                    break;
                }
                x += deltaX_unit;
                y = o_y + (x - o_x) * dY / dX;
            }

        } else
        if(Math.abs(dY) > Math.abs(dX))
        {
            if(y < o_y)
                deltaX_unit = deltaY_unit = -32;
            x = o_x + (deltaY_unit >> 1) * dX / dY;
            y = o_y + (deltaY_unit >> 1);
            int arrowCount = dY / deltaY_unit;
            for(int i = 0; i < arrowCount; i++)
            {
                code = directionCode(dX, dY);
                trans = code / 9;
                dir_id = code % 9;
                g.setColor(255);
                switch(trans)
                {
                case 0:
                    arrowIcon.drawFrameAlt(dir_id, x, y, 6, g);
                    break;

                case 1:
                    arrowIcon.drawFrameAlt(dir_id, x, y, 0, g);
                    break;

                case 2:
                    arrowIcon.drawFrameAlt(dir_id, x, y, 5, g);
                    break;

                case 3:
                    arrowIcon.drawFrameAlt(dir_id, x, y, 3, g);
                    break;

                // Logs any code whose quadrant part is outside 0..3.
                default:
                    MultiME.out.println((new StringBuffer()).append("trans ------------- ").append(trans).append(" direction ").append(code).toString());
                    break;
                }
                y += deltaY_unit;
                x = o_x + (y - o_y) * dX / dY;
            }

        }
    }

    /**
     * Adds 9 times a quadrant number to the base step from headingStep. The quadrants are: dx ≥ 0
     * with dy < 0 adds 0, dx > 0 with dy ≥ 0 adds 9, dx ≤ 0 with dy > 0 adds 18, and dx < 0 with
     * dy ≤ 0 adds 27. Decoding with / 9 recovers the quadrant only while the base step stays below
     * 9. A zero vector matches no quadrant and keeps the base step.
     */
    private static int directionCode(int dx, int dy)
    {
        int heading = StringUtil.headingStep(dx, dy);
        if(dx >= 0 && dy < 0)
        {
            // this quadrant keeps the base step
        } else
        if(dx > 0 && dy >= 0)
            heading += 9;
        else
        if(dx <= 0 && dy > 0)
            heading += 18;
        else
        if(dx < 0 && dy <= 0)
            heading += 27;
        return heading;
    }

    public static void drawCompass(int o_x, int o_y, int navState, int rotationAngle, 
            Graphics g)
    {
        // navState 0..3 chooses the transform applied to the frame selected by rotationAngle. The
        // icon is drawn at y 0, and any other state draws nothing.
        switch(navState)
        {
        case 0:
            compassIcon.drawFrame(rotationAngle, o_x, 0, 0, g);
            break;

        case 1:
            compassIcon.drawFrame(rotationAngle, o_x, 0, 5, g);
            break;

        case 2:
            compassIcon.drawFrame(rotationAngle, o_x, 0, 3, g);
            break;

        case 3:
            compassIcon.drawFrame(rotationAngle, o_x, 0, 6, g);
            break;
        }
    }

    /**
     * Restores all static state to the same values as the static initializer; the two must be kept
     * in step. Call it after staticSuperCleaningRoutine and before drawing again.
     */
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("t");
        sectorTable = (new int[] {
            0, 1, 2, 4, 4, 4, 5, 6, 6, 6, 
            7, 8, 9, 10, 12, 13, 14, 16, 15, 17, 
            18
        });
        levelOne = 17;
        levelTwo = 18;
        levelThree = 19;
        levelFour = 20;
        borderColor = 0x78879b;
        fillColor = 0xf6f6c5;
        originOffset = 0;
        shadowColor = 0xa0b699;
        placeIcon = new FrameStrip(FileLoader.loadImage("/placeicon.png"), 22, 22);
        arrowIcon = new FrameStrip(FileLoader.loadImage("/arrow.png"), 16, 16);
        compassIcon = new FrameStrip(FileLoader.loadImage("/compass.png"), 32, 32);
    }

    /**
     * Releases the table and icon strips. Until state is restored, the marker, arrow and compass
     * methods would dereference null.
     */
    public static void staticSuperCleaningRoutine()
    {
        sectorTable = null;
        levelOne = 0;
        levelTwo = 0;
        levelThree = 0;
        levelFour = 0;
        borderColor = 0;
        fillColor = 0;
        originOffset = 0;
        shadowColor = 0;
        placeIcon = null;
        arrowIcon = null;
        compassIcon = null;
    }

    /**
     * Holds 21 frame indices, one per place category 0..20.
     */
    private static int sectorTable[];
    public static int levelOne;
    public static int levelTwo;
    public static int levelThree;
    public static int levelFour;
    private static int borderColor;
    private static int fillColor;
    private static int originOffset;
    private static int shadowColor;
    /**
     * Frames are 22x22 for place icons, 16x16 for arrows and 32x32 for the compass.
     */
    private static FrameStrip placeIcon;
    private static FrameStrip arrowIcon;
    private static FrameStrip compassIcon;

    /**
     * Runs once when the class loads.
     */
    static
    {
        MultiME.classLoaded("t");
        sectorTable = (new int[] {
            0, 1, 2, 4, 4, 4, 5, 6, 6, 6, 
            7, 8, 9, 10, 12, 13, 14, 16, 15, 17, 
            18
        });
        levelOne = 17;
        levelTwo = 18;
        levelThree = 19;
        levelFour = 20;
        borderColor = 0x78879b;
        fillColor = 0xf6f6c5;
        originOffset = 0;
        shadowColor = 0xa0b699;
        placeIcon = new FrameStrip(FileLoader.loadImage("/placeicon.png"), 22, 22);
        arrowIcon = new FrameStrip(FileLoader.loadImage("/arrow.png"), 16, 16);
        compassIcon = new FrameStrip(FileLoader.loadImage("/compass.png"), 32, 32);
    }

}
