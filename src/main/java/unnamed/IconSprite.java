package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * Frames sit side by side in one row of the image, each frameWidth wide, starting at y = 0.
 */
public final class IconSprite {
    static {
        MultiME.classLoaded("cy");
    }

    public IconSprite(Image img, int frameWidth, int frameHeight){
    	// Only slot 0 of images is ever set or drawn.
    	images[0] = img;
    	this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.imageWidth = img.getWidth();
        // Integer division drops leftover columns. A width of 100 with frameWidth 32 gives 3
        // frames at x = 0, 32 and 64. A frameWidth of 0 throws ArithmeticException.
        this.frameCount = imageWidth / frameWidth;
        frameOffsets = new int[frameCount];
        for(int i = 0; i < frameCount; i++) {
        	frameOffsets[i] = i * frameWidth;
        }
    }
    
    /**
     * frameIndex must be below frameCount. flip is passed to drawRegion as its transform argument,
     * and rotating transforms swap the drawn width and height.
     */
    public final void drawFrameAnchored(int frameIndex, int screenX, int screenY, int flip, Graphics g) {
    	g.drawRegion(images[0],                      // Ảnh nguồn (sprite sheet)
                frameOffsets[frameIndex], 0,        // Vị trí bắt đầu cắt (x, y)
                frameWidth, frameHeight,            // Kích thước frame (width, height)
                flip,                               // Kiểu biến đổi ảnh (xoay/lật)
                screenX, screenY,   // Vị trí hiển thị trên màn hình
                Graphics.TOP | Graphics.LEFT);      // Neo vẽ (gốc vẽ ở góc trên bên trái)
    }
    
    public final void drawFrameCentered(int frameIndex, int screenX, int screenY, int flip, Graphics g) {
    	g.drawRegion(images[0],                      // Ảnh nguồn (sprite sheet)
                frameOffsets[frameIndex], 0,        // Vị trí bắt đầu cắt (x, y)
                frameWidth, frameHeight,            // Kích thước frame (width, height)
                flip,                               // Kiểu biến đổi ảnh (xoay/lật)
                screenX, screenY,   // Vị trí hiển thị trên màn hình
                Graphics.HCENTER | Graphics.VCENTER);      // Neo vẽ (gốc vẽ ở tâm frame)
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cy");
    }

    public static void staticSuperCleaningRoutine() {}
    
    private Image[] images = new Image[4];    // Mảng lưu ảnh (sprite sheet)
    private int frameWidth;                   // Chiều rộng mỗi frame
    private int frameHeight;                  // Chiều cao mỗi frame
    private int frameCount;                   // Tổng số frame trong sprite sheet
    private int[] frameOffsets;               // Mảng lưu vị trí bắt đầu x của mỗi frame
    private int imageWidth;                   // Chiều rộng toàn bộ sprite sheet
}
