/*
 * Runs the single full-screen canvas: a background thread loops over input, popup animation,
 * repaint and a short sleep, while the platform callbacks only record state for that loop. Pointer
 * callbacks set flags and coordinates, and key callbacks map raw codes onto 21 slots in keyDown,
 * keyHeld and keyUp. Each frame the loop routes taps to the current form's items or to the popup,
 * then either lets the popup consume the key slots or passes all arrays to the form's handleKeys.
 * paint draws the scrolled items, a three-label soft bar and any open popup.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.FakeMIDlet;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class MainCanvas
extends Canvas
implements Runnable, PublicKeys
{
    private static MainCanvas instance;

    private boolean running;
    /**
     * Slots 0-9 are the digits, 10 and 11 are '*' and '#', and 12-20 are the other mapped keys;
     * the popup treats 12 and 13 as previous and next, 16 and 17 as confirm and 18 as cancel.
     */
    private boolean[] keyDown;
    private boolean[] keyHeld;
    private boolean[] keyUp;
    /**
     * One-element array holding the last key code of 32 or more, passed by reference to
     * handleKeys.
     */
    private int[] lastKey;
    /**
     * These pointer flags are set by the event callbacks and read and cleared by the run loop;
     * pointerDragging stays true from press until release.
     */
    private boolean pointerDragging;
    private boolean pointerReleased;
    private boolean pointerPressed;
    private int pointerX;
    private int pointerY;
    int width;
    private int height;
    public static int frameCount;
    /**
     * True when the device reports -20 for Canvas.FIRE; the key handlers then rename raw codes
     * before mapping them.
     */
    private boolean swapSoftKeys;
    public static FakeMIDlet midlet;
    private static int itemHeight;
    public static int fontHeight;
    private static int barHeight;
    private Vector forms;
    private BaseCanvas currentForm;
    /**
     * popupX, popupY, popupWidth and popupHeight give the menu's final rectangle, popupDrawY its
     * current top edge while it slides into place, and popupIndex the highlighted row.
     */
    private boolean popupOpen;
    private Vector popupItems;
    private HomeScreen popupCallback;
    private int popupIndex;
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
    private int popupDrawY;

    /**
     * Items must all be Strings. The width is the widest item plus 10, at least 100; the height is
     * one itemHeight per item plus 4. Alignment 0 pins the menu left and 1 right, just above the
     * bar, with popupDrawY starting at the bar so it slides up; any other value centres it with no
     * slide. Example: height 320, barHeight 18 and three items of 18 give popupHeight 58 and
     * popupY 320-18-58-1 = 243.
     */
    public final void showPopup(Vector items, int alignment, HomeScreen callback) {
        this.popupCallback = callback;
        this.popupItems = items;
        this.popupWidth = 0;
        this.popupHeight = 0;
        for (int i = 0; i < items.size(); ++i) {
            String str = (String) items.elementAt(i);
            int w = TextRenderer.stringWidth(str);
            if (w > this.popupWidth) {
                this.popupWidth = w;
            }
            this.popupHeight += itemHeight;
        }
        this.popupWidth += 10;
        if (this.popupWidth < 100) {
            this.popupWidth = 100;
        }
        this.popupHeight += 4;
        if (alignment == 0) {
            this.popupX = 0;
            this.popupY = this.height - barHeight - this.popupHeight - 1;
            this.popupDrawY = this.height - barHeight;
        } else if (alignment == 1) {
            this.popupX = this.width - this.popupWidth - 1;
            this.popupY = this.height - barHeight - this.popupHeight - 1;
            this.popupDrawY = this.height - barHeight;
        } else {
            // Subtraction binds before the shift, so this is half the free width.
            this.popupX = this.width - this.popupWidth >> 1;
            this.popupY = this.height - barHeight - this.popupHeight >> 1;
            this.popupDrawY = this.height - barHeight - this.popupHeight >> 1;
        }
        this.popupOpen = true;
        this.popupIndex = 0;
    }

    /**
     * One slot per logical key; the FIRE code is checked once, here.
     */
    private MainCanvas() {
        this.keyDown = new boolean[21];
        this.keyHeld = new boolean[21];
        this.keyUp = new boolean[21];
        this.lastKey = new int[1];
        this.setFullScreenMode(true);
        this.swapSoftKeys = this.getKeyCode(8) == -20;
    }

    /**
     * Needs the instance made by the static initializer, and must run before addForm, startLoop
     * and paint, since forms and the heights start here. Bar and popup rows are one font line plus
     * 3 pixels, and the view area excludes the bar.
     */
    public static void initialize(FakeMIDlet midlet) {
        MainCanvas.midlet = midlet;
        instance.forms = new Vector<Object>();
        instance.width = instance.getWidth();
        instance.height = instance.getHeight();
        fontHeight = TextRenderer.lineHeight();
        barHeight = fontHeight + 3;
        itemHeight = fontHeight + 3;
        BaseCanvas.viewX = 0;
        BaseCanvas.viewY = 0;
        BaseCanvas.viewWidth = instance.width;
        BaseCanvas.viewHeight = instance.height - barHeight;
    }

    public static MainCanvas getInstance() {
        return instance;
    }

    public final void startLoop() {
        Thread t = new Thread(this);
        t.start();
    }

    public final void run() {
        this.running = true;
        while (this.running) {
            if (++frameCount > 100000) {
                frameCount = 0;
            }
            long t1 = System.currentTimeMillis();
            // Each frame the popup moves up half the remaining distance, at least 1 pixel: from 80
            // pixels away it moves 40, 20, 10, 5, 2, 1, 1, 1 and stops exactly on popupY.
            if (this.popupDrawY > this.popupY) {
                int sp = this.popupDrawY - this.popupY >> 1;
                if (sp < 1) {
                    sp = 1;
                }
                this.popupDrawY -= sp;
            }
            if (this.pointerReleased) {
                // A release on the soft bar becomes a key press (left third slot 17, right third
                // 18, middle 16) that the popup or form key handling later in this same frame
                // consumes.
                if (this.pointerY > this.height - barHeight) {
                    if (this.pointerX < this.width / 3) {
                        this.keyDown[17] = true;
                    } else if (this.pointerX > 2 * this.width / 3) {
                        this.keyDown[18] = true;
                    } else {
                        this.keyDown[16] = true;
                    }
                } else if (!this.popupOpen) {
                    BaseCanvas form = this.currentForm;
                    // Ending a touch scroll flings the form: a drag 30 pixels down subtracts 150
                    // from the velocity.
                    if (form.touchScrolling && !form.scrollLocked) {
                        form.touchScrolling = false;
                        form.scrollVelocity -= (this.pointerY - form.touchStartY) * 5;
                    }
                    // Adding scrollY turns screen Y into content Y, the space item bounds use;
                    // edges are excluded, and only the first matching item gets onRelease, with Y
                    // relative to its top.
                    for (int i = 0; i < form.items.size(); ++i) {
                        UiItem item = (UiItem) form.items.elementAt(i);
                        if (this.pointerX > item.x && this.pointerY + form.scrollY > item.y && this.pointerX < item.x + item.width && this.pointerY + form.scrollY < item.y + item.height) {
                            item.onRelease(this.pointerY + form.scrollY - item.y);
                            break;
                        }
                    }
                } else if (this.pointerX >= this.popupX && this.pointerX <= this.popupX + this.popupWidth && this.pointerY <= this.popupY + this.popupHeight && this.pointerY >= this.popupY) {
                    // The row under the tap is clamped to the list, and slot 16 makes the popup
                    // code below choose it this frame; a tap outside the menu closes it with no
                    // choice.
                    int ind = (this.pointerY - this.popupY) / itemHeight;
                    if (ind < 0) {
                        ind = 0;
                    }
                    if (ind >= this.popupItems.size()) {
                        ind = this.popupItems.size() - 1;
                    }
                    this.popupIndex = ind;
                    this.keyDown[16] = true;
                } else {
                    this.popupOpen = false;
                }
                this.pointerReleased = false;
            }
            // A press goes to the first item under it, with item-relative coordinates, whether or
            // not the popup is open.
            if (this.pointerPressed) {
                BaseCanvas form = this.currentForm;
                boolean hit = false;
                for (int i = 0; i < form.items.size(); ++i) {
                    UiItem item = (UiItem) form.items.elementAt(i);
                    if (this.pointerX > item.x && this.pointerY + form.scrollY > item.y && this.pointerX < item.x + item.width && this.pointerY + form.scrollY < item.y + item.height) {
                        item.onPress(this.pointerX - item.x, this.pointerY + form.scrollY - item.y);
                        hit = true;
                        break;
                    }
                }
                // a press outside every item remembers where it began
                if (!hit && !form.scrollLocked) {
                    form.touchStartX = this.pointerX;
                    form.touchStartY = this.pointerY;
                }
                this.pointerPressed = false;
            }
            // While the pointer is down the form gets the position every frame, even without
            // movement.
            if (this.pointerDragging) {
                this.currentForm.onPointerDrag(this.pointerX, this.pointerY);
            }
            // An open popup takes all key input: 12 and 13 move the highlight with wrap, 16 or 17
            // close it and pass the highlighted string to the callback, and 18 closes it. Every
            // keyDown slot is then cleared so nothing reaches the form.
            if (this.popupOpen) {
                if (this.keyDown[12]) {
                    --this.popupIndex;
                    if (this.popupIndex < 0) {
                        this.popupIndex = this.popupItems.size() - 1;
                    }
                } else if (this.keyDown[13]) {
                    ++this.popupIndex;
                    if (this.popupIndex > this.popupItems.size() - 1) {
                        this.popupIndex = 0;
                    }
                } else if (this.keyDown[16] || this.keyDown[17]) {
                    this.popupOpen = false;
                    this.popupCallback.onMenuSelected((String) this.popupItems.elementAt(this.popupIndex));
                } else if (this.keyDown[18]) {
                    this.popupOpen = false;
                }
                for (int i = 0; i < 21; ++i) {
                    this.keyDown[i] = false;
                }
            } else if (this.currentForm != null) {
                this.currentForm.handleKeys(this.keyDown, this.keyHeld, this.keyUp, this.lastKey);
            }
            this.repaint();
            this.serviceRepaints();
            long t2 = System.currentTimeMillis();
            // Under 2 ms of work sleeps the rest of 2 ms, otherwise 1 ms: 0 ms elapsed sleeps 2, 1
            // or 5 ms sleeps 1.
            long sleep = t2 - t1 < 2L ? 2 - (t2 - t1) : 1;
            try {
                Thread.sleep(sleep);
            } catch (Exception e) {
                // empty catch block
            }
        }
        midlet.notifyDestroyed();
    }

    /**
     * Raw codes are handed to MultiME.globalKeyPressed instead of being handled here.
     */
    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void keyReleased(int keyCode) {
        MultiME.globalKeyReleased(this, keyCode);
    }

    protected final void pointerDragged(int x, int y) {
        this.pointerDragging = true;
        this.pointerX = x;
        this.pointerY = y;
    }

    protected final void pointerPressed(int x, int y) {
        this.pointerDragging = true;
        this.pointerPressed = true;
        this.pointerX = x;
        this.pointerY = y;
    }

    protected final void pointerReleased(int x, int y) {
        this.pointerDragging = false;
        this.pointerReleased = true;
        this.pointerX = x;
        this.pointerY = y;
    }

    protected final void paint(Graphics g) {
        if (this.currentForm == null) {
            return;
        }
        BaseCanvas form = this.currentForm;
        g.setColor(ColorTheme.getBorderColors());
        g.fillRect(0, 0, BaseCanvas.viewWidth, BaseCanvas.viewHeight);
        int size = form.items.size();
        for (int i = 0; i < size; i++) {
            g.setClip(0, 0, BaseCanvas.viewWidth, BaseCanvas.viewHeight);
            // The -scrollY shift maps content coordinates to the screen and is undone after each
            // item; the clip keeps items out of the bar.
            g.translate(0, -form.scrollY);
            UiItem formItem = (UiItem) form.items.elementAt(i);
            g.translate(0, 0);
            formItem.paint(g);
            if (i == form.focusedIndex) {
                formItem.paintFocus(g);
            }
            g.translate(0, 0);
            g.translate(0, form.scrollY);
        }
        // Returns the translation to the origin before the bar is drawn.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, this.height - barHeight - 1, this.width, barHeight + 2);
        if (!this.currentForm.hideSoftBar) {
            this.drawBottomBar(g);
            String left = "";
            String center = "";
            String right = "";
            // The form's signals give the defaults, and any non-null label of the focused item
            // replaces the matching one.
            if (this.currentForm.leftSignal != null) {
                left = this.currentForm.leftSignal.name;
            }
            if (this.currentForm.middleSignal != null) {
                center = this.currentForm.middleSignal.name;
            }
            if (this.currentForm.rightSignal != null) {
                right = this.currentForm.rightSignal.name;
            }
            if (this.currentForm.focusedIndex != -1) {
                UiItem item = (UiItem) this.currentForm.items.elementAt(this.currentForm.focusedIndex);
                if (item.leftLabel != null) {
                    left = item.leftLabel.name;
                }
                if (item.centerLabel != null) {
                    center = item.centerLabel.name;
                }
                if (item.rightLabel != null) {
                    right = item.rightLabel.name;
                }
            }
            g.setClip(0, 0, this.width, this.height);
            g.setColor(0);
            // Centres a text line in the bar: height minus half the bar minus half a line.
            TextRenderer.drawText(g, left, 4, this.height - ((barHeight >> 1) + (TextRenderer.lineHeight() >> 1)), 0);
            TextRenderer.drawText(g, right, this.width - 4, this.height - ((barHeight >> 1) + (TextRenderer.lineHeight() >> 1)), 2);
            g.setColor(0x333366);
            TextRenderer.drawText(g, center, this.width >> 1, this.height - ((barHeight >> 1) + (TextRenderer.lineHeight() >> 1)), 1);
        } else {
            g.setColor(0);
            g.fillRect(0, this.height - barHeight - 1, this.width, barHeight + 2);
        }
        g.setClip(0, 0, this.width + 1, this.height + 1);
        if (this.popupOpen) {
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            // The clip is the final rectangle while drawing happens at popupDrawY, so during the
            // slide only the part above the final bottom edge shows.
            g.setClip(this.popupX, this.popupY, this.popupWidth + 1, this.popupHeight + 1);
            g.setColor(ColorTheme.getTextColors());
            g.fillRect(this.popupX, this.popupDrawY, this.popupWidth, this.popupHeight);
            g.setColor(ColorTheme.getFillColors());
            g.drawRect(this.popupX, this.popupDrawY, this.popupWidth, this.popupHeight);
            g.translate(this.popupX + 5, this.popupDrawY + 2);
            for (int i = 0; i < this.popupItems.size(); ++i) {
                g.setColor(0);
                if (i == this.popupIndex) {
                    g.setColor(ColorTheme.getShadeColors());
                    g.fillRect(-3, i * itemHeight, this.popupWidth - 3, itemHeight + 1);
                    g.setColor(0xFFFFFF);
                }
                String str = (String) this.popupItems.elementAt(i);
                TextRenderer.drawText(g, str, 0, 2 + i * itemHeight, 0);
            }
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(-1000, -1000, 2000, 2000);
            // The bar is redrawn with Select on the left and Cancel on the right, matching slot 17
            // confirming and 18 cancelling.
            this.drawBottomBar(g);
            g.setColor(0);
            TextRenderer.drawText(g, LocalStrings.getSelect(), 4, this.height - (barHeight >> 1) - (fontHeight >> 1), 0);
            TextRenderer.drawText(g, LocalStrings.getCancel(), this.width - 4, this.height - (barHeight >> 1) - (fontHeight >> 1), 2);
        }
    }

    /**
     * A 1-pixel line tops the bar, then two bands follow: with barHeight 18 the line is at
     * height-18, the first band 9 rows from height-17, the second from height-8.
     */
    private void drawBottomBar(Graphics g) {
        g.setColor(ColorTheme.getHighlightColors());
        g.fillRect(0, this.height - barHeight, this.width, 1);
        g.setColor(ColorTheme.getTextColors());
        g.fillRect(0, this.height - barHeight + 1, this.width, barHeight >> 1);
        g.setColor(ColorTheme.getAccentColors());
        g.fillRect(0, this.height - barHeight + 1 + (barHeight >> 1), this.width, (barHeight >> 1) + 1);
    }

    public final void addForm(BaseCanvas form) {
        this.forms.addElement(form);
    }

    public final void removeForm(BaseCanvas form) {
        this.forms.removeElement(form);
    }

    public final void setCurrentForm(BaseCanvas form) {
        this.currentForm = form;
    }

    public final void stop() {
        this.running = false;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("di");
        instance = new MainCanvas();
    }

    /**
     * With swapSoftKeys, codes are first renamed, e.g. -20 becomes -5 and lands in slot 16. Codes
     * of 32 or more are kept in lastKey even when no slot matches. Codes 48 to 57 are ASCII
     * digits, indexing slots 0-9 as keyCode - 48.
     */
    public void __keyPressed(int keyCode) {
        if (this.swapSoftKeys) {
            switch (keyCode) {
                case -23: {
                    keyCode = -8;
                    break;
                }
                case -5: {
                    keyCode = -4;
                    break;
                }
                case -22: 
                case 22: {
                    keyCode = -7;
                    break;
                }
                case -2: {
                    keyCode = -3;
                    break;
                }
                case -21: 
                case 21: {
                    keyCode = -6;
                    break;
                }
                case -6: {
                    keyCode = -2;
                    break;
                }
                case -20: {
                    keyCode = -5;
                    break;
                }
            }
        }
        if (keyCode >= 32) {
            this.lastKey[0] = keyCode;
        }
        switch (keyCode) {
            case -39: 
            case -2: {
                this.keyDown[13] = true;
                this.keyHeld[13] = true;
                break;
            }
            case -38: 
            case -1: {
                this.keyDown[12] = true;
                this.keyHeld[12] = true;
                break;
            }
            case -22: 
            case -7: {
                this.keyDown[18] = true;
                this.keyHeld[18] = true;
                break;
            }
            case -21: 
            case -6: {
                this.keyDown[17] = true;
                this.keyHeld[17] = true;
                break;
            }
            case -11: {
                this.keyDown[20] = true;
                this.keyHeld[20] = true;
                break;
            }
            case 8: 
            case -8: {
                this.keyDown[19] = true;
                this.keyHeld[19] = true;
                break;
            }
            case 13: 
            case 10: 
            case -5: {
                this.keyDown[16] = true;
                this.keyHeld[16] = true;
                break;
            }
            case -4: {
                this.keyDown[15] = true;
                this.keyHeld[15] = true;
                break;
            }
            case -3: {
                this.keyDown[14] = true;
                this.keyHeld[14] = true;
                break;
            }
            case 35: {
                this.keyDown[11] = true;
                this.keyHeld[11] = true;
                break;
            }
            case 42: {
                this.keyDown[10] = true;
                this.keyHeld[10] = true;
                break;
            }
            case 48: 
            case 49: 
            case 50: 
            case 51: 
            case 52: 
            case 53: 
            case 54: 
            case 55: 
            case 56: 
            case 57: {
                this.keyDown[keyCode - 48] = true;
                this.keyHeld[keyCode - 48] = true;
                break;
            }
        }
    }

    public void keyRepeated(int keyCode) {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int keyCode) {
    }

    /**
     * Same renaming and slots as __keyPressed, but it sets keyUp, clears keyHeld and leaves
     * lastKey alone.
     */
    public void __keyReleased(int keyCode) {
        if (this.swapSoftKeys) {
            switch (keyCode) {
                case -23: {
                    keyCode = -8;
                    break;
                }
                case -5: {
                    keyCode = -4;
                    break;
                }
                case -22: 
                case 22: {
                    keyCode = -7;
                    break;
                }
                case -2: {
                    keyCode = -3;
                    break;
                }
                case -21: 
                case 21: {
                    keyCode = -6;
                    break;
                }
                case -6: {
                    keyCode = -2;
                    break;
                }
                case -20: {
                    keyCode = -5;
                    break;
                }
            }
        }
        switch (keyCode) {
            case -39: 
            case -2: {
                this.keyUp[13] = true;
                this.keyHeld[13] = false;
                break;
            }
            case -38: 
            case -1: {
                this.keyUp[12] = true;
                this.keyHeld[12] = false;
                break;
            }
            case -22: 
            case -7: {
                this.keyUp[18] = true;
                this.keyHeld[18] = false;
                break;
            }
            case -21: 
            case -6: {
                this.keyUp[17] = true;
                this.keyHeld[17] = false;
                break;
            }
            case -11: {
                this.keyUp[20] = true;
                this.keyHeld[20] = false;
                break;
            }
            case 8: 
            case -8: {
                this.keyUp[19] = true;
                this.keyHeld[19] = false;
                break;
            }
            case 13: 
            case 10: 
            case -5: {
                this.keyUp[16] = true;
                this.keyHeld[16] = false;
                break;
            }
            case -4: {
                this.keyUp[15] = true;
                this.keyHeld[15] = false;
                break;
            }
            case -3: {
                this.keyUp[14] = true;
                this.keyHeld[14] = false;
                break;
            }
            case 35: {
                this.keyUp[11] = true;
                this.keyHeld[11] = false;
                break;
            }
            case 42: {
                this.keyUp[10] = true;
                this.keyHeld[10] = false;
                break;
            }
            case 48: 
            case 49: 
            case 50: 
            case 51: 
            case 52: 
            case 53: 
            case 54: 
            case 55: 
            case 56: 
            case 57: {
                this.keyUp[keyCode - 48] = true;
                this.keyHeld[keyCode - 48] = false;
                break;
            }
        }
    }

    /**
     * getInstance returns null until staticClinitSuperClone rebuilds the instance.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
        frameCount = 0;
        midlet = null;
        itemHeight = 0;
        fontHeight = 0;
        barHeight = 0;
    }

    static {
        MultiME.classLoaded("di");
        instance = new MainCanvas();
    }
}
