/*
 * Cuts a horizontal strip image into equal frames of frameWidth by frameHeight and draws one frame
 * by index with Graphics.drawRegion. frameOffsets holds each frame's left x, and only images[0] is
 * ever read.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class FrameStrip
{  

    static
    {
        MultiME.classLoaded("cl");
    }

    public FrameStrip(Image image, int frameWidth, int frameHeight)
    {
        images = new Image[4];
        images[0] = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        imageWidth = image.getWidth();
        // Integer division drops any leftover columns. Example: image width 100 and frameWidth 32
        // give 3 frames at 0, 32 and 64.
        frameCount = imageWidth / frameWidth;
        frameOffsets = new int[frameCount];
        for(int k = 0; k < frameCount; k++)
            frameOffsets[k] = k * frameWidth;

    }

    /**
     * x and y are the frame's top-left corner, transform the drawRegion transform.
     */
    public final void drawFrame(int frameIndex, int x, int y, int transform, Graphics g)
    {
        // frameIndex must be below frameCount or the offset lookup throws; the anchor applies to
        // the region after the transform.
        g.drawRegion(images[0], frameOffsets[frameIndex], 0, frameWidth, frameHeight, transform, x, y,
                Graphics.TOP | Graphics.LEFT);
    }

    public final void drawFrameAlt(int frameIndex, int x, int y, int transform, Graphics g)
    {
        // x and y mark the frame's center.
        g.drawRegion(images[0], frameOffsets[frameIndex], 0, frameWidth, frameHeight, transform, x, y,
                Graphics.HCENTER | Graphics.VCENTER);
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
