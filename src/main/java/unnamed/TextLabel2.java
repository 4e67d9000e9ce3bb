/*
 * Shows one line of text as a label that is created disabled and accepts every key. paint draws
 * the text twice, first in light cyan at x + 3, then in blue at x + 2 over it, giving a shadow,
 * vertically centered in the label's box.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class TextLabel2 extends UiItem  {

	// variables for text display	
	public String text;	

	static {
		MultiME.classLoaded("dt");
	}
	
	private TextLabel2(String text) {
        super();
		enabled = false;
		this.text = text;
	}
	
	public TextLabel2(String text, int x, int y, int width, int height) {
		this(text);	
		this.x = x;
		this.y = y;	
		this.width = width;
		this.height = height;
	}
	
	public final void update() {}
	
	public final void paint(Graphics g) {

		g.setColor(0x92e2e6);
		// The shift applies after the subtraction: height 20 and line height 12 give an offset of
		// 4.
		TextRenderer.drawText(g, text, x + 3, y + (height - TextRenderer.lineHeight() >> 1), 0);
		g.setColor(0x4366a7);
		TextRenderer.drawText(g, text, x + 2, y + (height - TextRenderer.lineHeight() >> 1), 0);
					
	}
	
	public final boolean handleKey(int key) {
		return true;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("dt");
	}

	public static void staticSuperCleaningRoutine() {}
	
}
