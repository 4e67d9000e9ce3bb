package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * A horizontal strip of equal-width frames in one image. frameCount is imageWidth / frameWidth, so
 * leftover pixels on the right are never drawn. Example: 100 wide with 30 pixel frames gives
 * offsets 0, 30, 60.
 */
public final class FrameStrip
{  

    static
    {
        MultiME.classLoaded("cl");
    }

    public FrameStrip(Image image, int i, int j)
    {
        images = new Image[4];
        images[0] = image;
        frameWidth = i;
        frameHeight = j;
        imageWidth = image.getWidth();
        frameCount = imageWidth / frameWidth;
        frameOffsets = new int[frameCount];
        for(int k = 0; k < frameCount; k++)
            frameOffsets[k] = k * frameWidth;

    }

    /**
     * i is the frame index, j and k the target point, l the transform. Anchor 20 is TOP|LEFT.
     */
    public final void drawFrame(int i, int j, int k, int l, Graphics g)
    {
        g.drawRegion(images[0], frameOffsets[i], 0, frameWidth, frameHeight, l, j, k, 20);
    }

    public final void drawFrameAlt(int i, int j, int k, int l, Graphics g)
    {
        // Anchor 3 is HCENTER|VCENTER, so j and k mark the frame's center.
        g.drawRegion(images[0], frameOffsets[i], 0, frameWidth, frameHeight, l, j, k, 3);
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cl");
    }

    public static void staticSuperCleaningRoutine()
    {
    }

    private int frameWidth;
    private int frameHeight;
    private Image images[];
    private int frameCount;
    private int imageWidth;
    private int frameOffsets[];
}
