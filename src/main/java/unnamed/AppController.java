package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Single full-screen canvas of side A. It shows the current FocusPanel, the bottom soft-key bar,
 * a pop-up menu and a modal dialog. Key and pointer callbacks only record state in fields; the
 * thread started by startLoop reads that state, hands it to the current panel and paints.
 */
public final class AppController
extends Canvas
implements Runnable, PublicKeys
{
    private static AppController instance;

    private boolean running;
    /**
     * Slots 0..20: digits go to 0..9, '*' to 10, '#' to 11, and the other keys to 12..20.
     */
    private boolean[] keyDown;
    private boolean[] keyHeld;
    private boolean[] keyUp;
    /**
     * What the panel sees as held: a key counts as held from REPEAT_DELAY frames after its press,
     * and then every other frame, so a short press acts once.
     */
    private boolean[] keyRepeat;
    private int[] heldFrames;
    private static final int REPEAT_DELAY = 10;
    /**
     * The last key code of 32 or more, handed to the focused widget as a typed character.
     */
    private int[] lastKey;
    private boolean pointerPressed;
    private boolean pointerMoved;
    private boolean pointerReleased;
    private int pointerX;
    private int pointerY;
    private int pressX;
    private int pressY;
    private int releaseX;
    private int releaseY;
    private Widget pressedWidget;
    public int width;
    private int height;
    public static int frameCount;
    private boolean swapSoftKeys;
    public static MainMidlet2 midlet;
    /**
     * The font line height. Form rows, the map's search bars and the text lists all use it.
     */
    public static int lineHeight;
    public static int itemHeight;
    public static int fontHeight;
    private static int rowHeight;
    private static int barHeight;
    private Vector screens;
    private FocusPanel current;
    private boolean popupOpen;
    private Vector popupItems;
    private SelectionListener popupCallback;
    private int popupIndex;
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
    private int popupDrawY;
    private boolean dialogOpen;
    private String[] dialogLines;
    private Command3[] dialogKeys;
    private boolean dialogBusy;

    private AppController() {
        this.keyDown = new boolean[21];
        this.keyHeld = new boolean[21];
        this.keyUp = new boolean[21];
        this.keyRepeat = new boolean[21];
        this.heldFrames = new int[21];
        this.lastKey = new int[1];
        this.screens = new Vector();
        this.dialogKeys = new Command3[3];
        this.setFullScreenMode(true);
        // Decided once: true when the device reports key code -20 for Canvas.FIRE (8). Press and
        // release codes are then rewritten before the slot lookup.
        this.swapSoftKeys = this.getKeyCode(8) == -20;
    }

    /**
     * Must run before any panel or list is made: ListPanel's static initialiser reads fontHeight,
     * and ScrollList reads width. The panel view is the screen minus the soft-key bar.
     */
    public static void init(MainMidlet2 midlet) {
        AppController.midlet = midlet;
        instance.width = instance.getWidth();
        instance.height = instance.getHeight();
        fontHeight = TextUtil.getLineHeight();
        lineHeight = fontHeight;
        itemHeight = fontHeight;
        rowHeight = fontHeight + 3;
        barHeight = fontHeight + 3;
        FocusPanel.viewX = 0;
        FocusPanel.viewY = 0;
        FocusPanel.screenWidth = instance.width;
        FocusPanel.screenHeight = instance.height - barHeight;
    }

    public static AppController getDisplay() {
        return instance;
    }

    public final void startLoop() {
        Thread t = new Thread(this);
        t.start();
    }

    /**
     * Adds the panel to the screen stack once; it does not make it current.
     */
    public final void pushScreen(FocusPanel panel) {
        if (!this.screens.contains(panel)) {
            this.screens.addElement(panel);
        }
    }

    public final void setCurrent(FocusPanel panel) {
        this.current = panel;
    }

    /**
     * Removes the panel from the stack. When it was the current one, the screen now on top of the
     * stack becomes current.
     */
    public final void dismiss(FocusPanel panel) {
        this.screens.removeElement(panel);
        if (this.current == panel) {
            this.current = this.screens.isEmpty() ? null : (FocusPanel) this.screens.lastElement();
        }
    }

    public final FocusPanel getScreen() {
        return this.current;
    }

    /**
     * Ends the loop; leaving it ends the MIDlet.
     */
    public final void clearScreens() {
        this.popupOpen = false;
        this.dialogOpen = false;
        this.screens.removeAllElements();
        this.running = false;
    }

    /**
     * Width is the widest item plus 10, at least 100. Alignment 0 anchors bottom-left above the
     * bar, 1 bottom-right, anything else centres it. Only 0 and 1 slide in from the bar.
     */
    public final void showMenu(Vector items, int align, SelectionListener callback) {
        this.popupCallback = callback;
        this.popupItems = items;
        this.popupWidth = 0;
        this.popupHeight = 0;
        for (int i = 0; i < items.size(); ++i) {
            int w = TextUtil.textWidth((String) items.elementAt(i));
            if (w > this.popupWidth) {
                this.popupWidth = w;
            }
            this.popupHeight += rowHeight;
        }
        this.popupWidth += 10;
        if (this.popupWidth < 100) {
            this.popupWidth = 100;
        }
        this.popupHeight += 4;
        if (align == 0) {
            this.popupX = 0;
            this.popupY = this.height - barHeight - this.popupHeight - 1;
            this.popupDrawY = this.height - barHeight;
        } else if (align == 1) {
            this.popupX = this.width - this.popupWidth - 1;
            this.popupY = this.height - barHeight - this.popupHeight - 1;
            this.popupDrawY = this.height - barHeight;
        } else {
            this.popupX = this.width - this.popupWidth >> 1;
            this.popupY = this.height - barHeight - this.popupHeight >> 1;
            this.popupDrawY = this.popupY;
        }
        this.popupIndex = 0;
        this.popupOpen = true;
    }

    /**
     * A modal box of text lines with up to three soft keys (left, centre, right). Pressing one of
     * them closes the box and then runs that key's actions. busy adds a moving marker under the
     * text while the program waits.
     */
    public final void showDialog(String[] lines, Command3 left, Command3 centre, Command3 right, boolean busy) {
        Vector wrapped = new Vector();
        int w = this.width - 30;
        for (int i = 0; lines != null && i < lines.length; ++i) {
            if (lines[i] == null) {
                continue;
            }
            String[] parts;
            try {
                parts = TextUtil.wrapText(lines[i], w);
            } catch (RuntimeException e) {
                // a line the wrapper cannot break is shown whole
                parts = new String[] { lines[i] };
            }
            for (int j = 0; j < parts.length; ++j) {
                wrapped.addElement(parts[j]);
            }
        }
        String[] text = new String[wrapped.size()];
        wrapped.copyInto(text);
        this.dialogLines = text;
        this.dialogKeys = new Command3[] { left, centre, right };
        this.dialogBusy = busy;
        this.dialogOpen = true;
    }

    public final void hideDialog() {
        this.dialogOpen = false;
    }

    public final void run() {
        this.running = true;
        while (this.running) {
            if (++frameCount > 100000) {
                frameCount = 0;
            }
            long t1 = System.currentTimeMillis();
            // An exception from a panel, a widget or a listener is printed and the loop goes on.
            try {
                this.frame();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.repaint();
            this.serviceRepaints();
            long t2 = System.currentTimeMillis();
            // About 30 frames a second; at least 1 ms of sleep per frame.
            long sleep = t2 - t1 < 32L ? 33 - (t2 - t1) : 1;
            try {
                Thread.sleep(sleep);
            } catch (Exception e) {
                // empty catch block
            }
        }
        // Leaving the loop through clearScreens ends the MIDlet.
        this.current = null;
        if (midlet != null) {
            midlet.notifyDestroyed();
        }
    }

    /**
     * One step of the loop: pointer events, then the dialog, the pop-up or the current panel
     * takes the keys.
     */
    private void frame() {
        // The pop-up slides up by half the remaining distance each frame, at least 1 px.
        if (this.popupDrawY > this.popupY) {
            int sp = this.popupDrawY - this.popupY >> 1;
            if (sp < 1) {
                sp = 1;
            }
            this.popupDrawY -= sp;
        }
        FocusPanel panel = this.current;
        boolean overlay = this.dialogOpen || this.popupOpen;
        if (this.pointerPressed) {
            this.pointerPressed = false;
            this.pressedWidget = null;
            if (panel != null && !overlay && this.pressY < this.height - barHeight) {
                // The panel drags its camera from here when the press hits no widget.
                panel.lastPointerX = this.pressX;
                panel.lastPointerY = this.pressY;
                panel.dragged = false;
                this.pressedWidget = this.widgetAt(panel, this.pressX, this.pressY);
                panel.handlePointer(this.pressX, this.pressY);
            }
        }
        if (this.pointerMoved) {
            this.pointerMoved = false;
            if (panel != null && !overlay) {
                Widget w = this.pressedWidget;
                if (w != null) {
                    w.onPointerDrag(this.pointerX - w.x, this.pointerY + panel.viewOffset - w.y);
                } else if (this.widgetAt(panel, this.pointerX, this.pointerY) == null) {
                    panel.handlePointer(this.pointerX, this.pointerY);
                }
            }
        }
        if (this.pointerReleased) {
            this.pointerReleased = false;
            Widget w = this.pressedWidget;
            this.pressedWidget = null;
            if (this.releaseY > this.height - barHeight) {
                // Taps on the bar act as soft keys: left third 17, right third 18, middle 16.
                if (this.releaseX < this.width / 3) {
                    this.keyDown[17] = true;
                } else if (this.releaseX > 2 * this.width / 3) {
                    this.keyDown[18] = true;
                } else {
                    this.keyDown[16] = true;
                }
            } else if (this.dialogOpen) {
                // the dialog answers its soft keys only
            } else if (this.popupOpen) {
                if (this.releaseX >= this.popupX && this.releaseX <= this.popupX + this.popupWidth && this.releaseY >= this.popupY && this.releaseY <= this.popupY + this.popupHeight) {
                    int ind = (this.releaseY - this.popupY - 2) / rowHeight;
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
            } else if (panel != null && w != null) {
                w.onPointerUp(this.releaseX - w.x, this.releaseY + panel.viewOffset - w.y);
            }
        }
        if (this.dialogOpen) {
            // The dialog takes every key. Slots 17, 16 and 18 pick its left, centre and right key
            // when that key exists.
            int k = -1;
            if (this.keyDown[17]) {
                k = 0;
            } else if (this.keyDown[16]) {
                k = 1;
            } else if (this.keyDown[18]) {
                k = 2;
            }
            this.clearKeys();
            Command3 key = k >= 0 ? this.dialogKeys[k] : null;
            if (key != null) {
                this.dialogOpen = false;
                for (int i = 0; i < key.actions.size(); ++i) {
                    ((Command2) key.actions.elementAt(i)).execute(key);
                }
            }
        } else if (this.popupOpen) {
            // Slots 12 and 13 move the selection and wrap. 16 and 17 close the pop-up and call
            // the callback; 18 only closes it.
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
                this.clearKeys();
                // popupOpen is cleared before the callback, so a callback that opens another
                // pop-up leaves it open.
                this.popupOpen = false;
                if (this.popupItems.size() > 0) {
                    this.popupCallback.handleCommand((String) this.popupItems.elementAt(this.popupIndex));
                }
            } else if (this.keyDown[18]) {
                this.popupOpen = false;
            }
            this.clearKeys();
        } else if (panel != null) {
            for (int i = 0; i < 21; ++i) {
                this.heldFrames[i] = this.keyHeld[i] ? this.heldFrames[i] + 1 : 0;
                this.keyRepeat[i] = this.heldFrames[i] > REPEAT_DELAY && (this.heldFrames[i] & 1) == 0;
            }
            panel.handleKeys(this.keyDown, this.keyRepeat, this.keyUp, this.lastKey);
        }
    }

    private void clearKeys() {
        for (int i = 0; i < 21; ++i) {
            this.keyDown[i] = false;
        }
        this.lastKey[0] = 0;
    }

    /**
     * The first widget under a screen point, with the same strict test as
     * FocusPanel.handlePointer, or null.
     */
    private Widget widgetAt(FocusPanel panel, int x, int y) {
        for (int k = 0; k < panel.items.size(); ++k) {
            Widget widget = (Widget) panel.items.elementAt(k);
            if (x > widget.x && y + panel.viewOffset > widget.y && x < widget.x + widget.width && y + panel.viewOffset < widget.y + widget.height) {
                return widget;
            }
        }
        return null;
    }

    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void keyReleased(int keyCode) {
        MultiME.globalKeyReleased(this, keyCode);
    }

    public void keyRepeated(int keyCode) {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    protected final void pointerPressed(int x, int y) {
        this.pressX = x;
        this.pressY = y;
        this.pointerX = x;
        this.pointerY = y;
        this.pointerPressed = true;
    }

    protected final void pointerDragged(int x, int y) {
        this.pointerX = x;
        this.pointerY = y;
        this.pointerMoved = true;
    }

    protected final void pointerReleased(int x, int y) {
        this.releaseX = x;
        this.releaseY = y;
        this.pointerReleased = true;
    }

    /**
     * Keys held while another screen (a text box) is shown never see their release.
     */
    protected final void hideNotify() {
        for (int i = 0; i < 21; ++i) {
            this.keyHeld[i] = false;
        }
    }

    protected final void paint(Graphics g) {
        g.setColor(ColorTheme.getBaseColors());
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        FocusPanel panel = this.current;
        if (panel == null) {
            return;
        }
        int size = panel.items.size();
        // Widgets are drawn in list coordinates shifted by -viewOffset and clipped to the view
        // above the bar. The focused one gets its frame after all of them, so what it draws
        // there (a drop-down list) lies on top.
        for (int i = 0; i <= size; i++) {
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, FocusPanel.screenWidth, FocusPanel.screenHeight);
            g.translate(0, -panel.viewOffset);
            try {
                if (i < size) {
                    ((Widget) panel.items.elementAt(i)).paint(g);
                } else if (panel.focusIndex >= 0 && panel.focusIndex < size) {
                    ((Widget) panel.items.elementAt(panel.focusIndex)).paintFrame(g);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, this.width, this.height);
        this.drawBottomBar(g);
        String left = "";
        String center = "";
        String right = "";
        if (this.dialogOpen) {
            Command3[] keys = this.dialogKeys;
            left = keys[0] != null ? keys[0].label : "";
            center = keys[1] != null ? keys[1].label : "";
            right = keys[2] != null ? keys[2].label : "";
        } else if (this.popupOpen) {
            left = Labels.getSelectLabel();
            right = Labels.getCancelLabel();
        } else {
            if (panel.leftMenu != null) {
                left = panel.leftMenu.label;
            }
            if (panel.centerMenu != null) {
                center = panel.centerMenu.label;
            }
            if (panel.rightMenu != null) {
                right = panel.rightMenu.label;
            }
            // The focused widget's own keys replace the panel's, one at a time.
            int f = panel.focusIndex;
            if (f >= 0 && f < panel.items.size()) {
                Widget widget = (Widget) panel.items.elementAt(f);
                if (widget.onSelect != null) {
                    left = widget.onSelect.label;
                }
                if (widget.onCancel != null) {
                    center = widget.onCancel.label;
                }
                if (widget.onOther != null) {
                    right = widget.onOther.label;
                }
            }
        }
        int textY = this.height - ((barHeight >> 1) + (TextUtil.getLineHeight() >> 1));
        g.setColor(0);
        TextUtil.drawText(g, left, 4, textY, 0);
        TextUtil.drawText(g, right, this.width - 4, textY, 2);
        g.setColor(0x333366);
        TextUtil.drawText(g, center, this.width >> 1, textY, 1);
        if (this.popupOpen && !this.dialogOpen) {
            this.paintPopup(g);
        }
        if (this.dialogOpen) {
            this.paintDialog(g);
        }
    }

    private void paintPopup(Graphics g) {
        // The clip is the final rectangle, so while popupDrawY slides, the part below it is hidden.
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
                g.fillRect(-3, i * rowHeight, this.popupWidth - 3, rowHeight + 1);
                g.setColor(0xffffff);
            }
            TextUtil.drawText(g, (String) this.popupItems.elementAt(i), 0, 2 + i * rowHeight, 0);
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, this.width, this.height);
    }

    /**
     * The text is centred in a box in the middle of the view; the busy marker is three dots that
     * light up in turn.
     */
    private void paintDialog(Graphics g) {
        String[] lines = this.dialogLines;
        int lh = TextUtil.getLineHeight();
        int boxW = this.width - 20;
        int boxH = lines.length * lh + 12;
        if (this.dialogBusy) {
            boxH += 10;
        }
        int boxX = 10;
        int boxY = this.height - barHeight - boxH >> 1;
        if (boxY < 0) {
            boxY = 0;
        }
        g.setColor(ColorTheme.getTextColors());
        g.fillRect(boxX, boxY, boxW, boxH);
        g.setColor(ColorTheme.getFillColors());
        g.drawRect(boxX, boxY, boxW, boxH);
        g.drawRect(boxX + 1, boxY + 1, boxW - 2, boxH - 2);
        g.setColor(0);
        for (int i = 0; i < lines.length; ++i) {
            TextUtil.drawText(g, lines[i], this.width >> 1, boxY + 6 + i * lh, 1);
        }
        if (this.dialogBusy) {
            int dotY = boxY + boxH - 10;
            int lit = frameCount / 8 % 3;
            for (int i = 0; i < 3; ++i) {
                g.setColor(i == lit ? ColorTheme.getShadeColors() : ColorTheme.getFillColors());
                g.fillRect((this.width >> 1) - 12 + i * 10, dotY, 5, 5);
            }
        }
    }

    /**
     * The bar is a 1 px highlight line, then two bands.
     */
    private void drawBottomBar(Graphics g) {
        g.setColor(ColorTheme.getHighlightColors());
        g.fillRect(0, this.height - barHeight, this.width, 1);
        g.setColor(ColorTheme.getTextColors());
        g.fillRect(0, this.height - barHeight + 1, this.width, barHeight >> 1);
        g.setColor(ColorTheme.getAccentColors());
        g.fillRect(0, this.height - barHeight + 1 + (barHeight >> 1), this.width, (barHeight >> 1) + 1);
    }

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
        // Codes of 32 and up are also kept as a typed character.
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

    /**
     * Repeats do nothing here; held keys are tracked in keyHeld.
     */
    public void __keyRepeated(int keyCode) {
    }

    /**
     * Sets keyUp and clears keyHeld for the same slots that __keyPressed sets.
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
                case -22: {
                    keyCode = -7;
                    break;
                }
                case -2: {
                    keyCode = -3;
                    break;
                }
                case -21: {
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

    static {
        instance = new AppController();
    }
}
