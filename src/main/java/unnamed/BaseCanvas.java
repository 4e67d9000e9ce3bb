package unnamed;

import java.util.Vector;

/**
 * A form: a vertical list of items with one focused item, drawn by MainCanvas scrolled by scrollY.
 * Key input goes to the focused item; the soft keys fire the focused item's labels, or the form's
 * where the item has none. Pointer drags outside every item scroll the form.
 */
public abstract class BaseCanvas
{

    /**
     * View geometry shared by all forms, set by MainCanvas.initialize: the screen minus the bar.
     */
    public static int viewX;
    public static int viewY;
    public static int viewWidth;
    public static int viewHeight;
    public Vector items = new Vector();
    /**
     * Soft keys of the form: left soft key (slot 17), fire (slot 16) and right soft key (slot 18).
     * A focused item's leftLabel, centerLabel and rightLabel replace them while it has focus.
     */
    public Signal leftSignal, middleSignal, rightSignal;
    /**
     * Index in items of the focused item, or -1 when nothing has focus. removeWidget adjusts it.
     */
    public int focusedIndex = -1;
    /**
     * The form neither follows the focus nor scrolls by touch.
     */
    public boolean scrollLocked;
    /**
     * Up and down stay with the focused item instead of moving the focus.
     */
    public boolean focusLocked;
    public boolean hideSoftBar;
    /**
     * Written by full-screen forms; the canvas clears the whole view every frame anyway.
     */
    public boolean fullScreen;
    public boolean clearBackground;
    /**
     * scrollY is the drawn scroll position; it eases toward targetY in handleKeys. After a touch
     * scroll scrollVelocity (sixteenths of a pixel per frame) carries it on and dies away.
     */
    public int scrollY;
    private int targetY;
    private int fraction;
    public int scrollVelocity;
    public boolean touchScrolling;
    public int touchStartX;
    public int touchStartY;
    private int touchStartScroll;
    private UiItem dragItem;
    private int lastDragFrame = -2;
    public int width = viewWidth;
    public int height = viewHeight;

    /**
     * An item that is already present is ignored, so each item appears once and its form points
     * here.
     */
    public void addWidget(UiItem item)
    {
        if (items.contains(item))
        {
            return;
        }
        item.form = this;
        items.addElement(item);
    }

    /**
     * Removing the focused item leaves nothing focused; removing one before it keeps the same item
     * focused.
     */
    public void removeWidget(UiItem item)
    {
        int i = items.indexOf(item);
        if (i < 0)
        {
            return;
        }
        items.removeElementAt(i);
        if (i == focusedIndex)
        {
            focusedIndex = -1;
        } else
        if (i < focusedIndex)
        {
            focusedIndex--;
        }
    }

    /**
     * Focuses item only if it is in the list and enabled. Otherwise it returns false and leaves
     * focus and scroll as they were.
     */
    public final boolean focusWidget(UiItem item)
    {
        int l = items.size();
        for (int i = 0; i < l; i++)
            if (item.equals(items.elementAt(i)) && item.enabled)
            {
                focusedIndex = i;
                correctScroll();
                return true;
            }

        return false;
    }

    /**
     * Scrolls targetY so the focused item sits inside the view with a 15 pixel margin. It does
     * nothing while scrollLocked is set or when nothing has focus.
     */
    private void correctScroll()
    {
        if (scrollLocked || focusedIndex < 0)
            return;
        UiItem item = (UiItem) items.elementAt(focusedIndex);
        int i = item.y;
        if (i < targetY + 20)
        {
            // When scrolling up, the nearest earlier item that is not enabled (its caption)
            // supplies the top instead, so it is shown above the focused one.
            for (int j = focusedIndex - 1; j >= 0; j--)
            {
                UiItem caption = (UiItem) items.elementAt(j);
                if (!caption.enabled)
                {
                    i = caption.y;
                    break;
                }
            }
            targetY = i - 15;
        } else
        if (i + item.height > targetY + viewHeight + 1)
            targetY = i + item.height - viewHeight + 15;
        clampScroll();
    }

    /**
     * Keeps targetY between 0 and the bottom of the lowest item less the view height.
     */
    private void clampScroll()
    {
        int bottom = 0;
        for (int i = 0; i < items.size(); i++)
        {
            UiItem item = (UiItem) items.elementAt(i);
            if (item.y + item.height > bottom)
                bottom = item.y + item.height;
        }
        int max = bottom + 3 - viewHeight;
        if (targetY > max)
            targetY = max;
        if (targetY < 0)
            targetY = 0;
    }

    /**
     * Index of the first item under a screen point (strict edges, as MainCanvas tests), or -1.
     */
    private UiItem itemAt(int x, int y)
    {
        for (int i = 0; i < items.size(); i++)
        {
            UiItem item = (UiItem) items.elementAt(i);
            if (x > item.x && y + scrollY > item.y && x < item.x + item.width && y + scrollY < item.y + item.height)
                return item;
        }
        return null;
    }

    /**
     * Called by MainCanvas every frame while the pointer is down, from the frame of the press on.
     * A touch that began on an item sends that item onDrag with item coordinates; one that began
     * outside every item scrolls the form, unless scrollLocked.
     */
    public void onPointerDrag(int x, int y)
    {
        if (lastDragFrame != MainCanvas.frameCount - 1 && lastDragFrame != MainCanvas.frameCount)
        {
            // first frame of a new touch
            dragItem = itemAt(x, y);
            if (dragItem == null && !scrollLocked)
            {
                touchScrolling = true;
                touchStartX = x;
                touchStartY = y;
                touchStartScroll = scrollY;
                scrollVelocity = 0;
            }
        }
        lastDragFrame = MainCanvas.frameCount;
        if (dragItem != null)
        {
            dragItem.onDrag(x - dragItem.x, y + scrollY - dragItem.y);
        } else
        if (touchScrolling)
        {
            targetY = touchStartScroll - (y - touchStartY);
            clampScroll();
            scrollY = targetY;
        }
    }

    /**
     * Fires every listener of the focused item's label for the slot, or of the form's label when
     * the item has none.
     */
    private void fire(Signal formSignal, int slot)
    {
        Signal signal = formSignal;
        if (focusedIndex != -1)
        {
            UiItem item = (UiItem) items.elementAt(focusedIndex);
            Signal own = slot == 17 ? item.leftLabel : slot == 18 ? item.rightLabel : item.centerLabel;
            if (own != null)
                signal = own;
        }
        if (signal == null)
            return;
        Vector vector = signal.listeners;
        for (int i = 0; i < vector.size(); i++)
            ((Action) vector.elementAt(i)).execute(signal);
    }

    /**
     * Runs once per frame. down holds presses, held the keys held down and up the releases, each
     * indexed 0 to 20. lastKey[0] holds a pending character code. Consumed flags are cleared here.
     * Returns true when the focused item left the last press handled to the form.
     */
    public final boolean handleKeys(boolean[] down, boolean[] held, boolean[] up, int[] lastKey)
    {
        boolean flag = false;
        // a fling left by a touch scroll, then easing toward the target
        if (scrollVelocity != 0)
        {
            targetY += scrollVelocity >> 4;
            scrollVelocity = scrollVelocity * 7 / 8;
            clampScroll();
        }
        if (scrollY != targetY)
        {
            // Each frame moves a quarter of the remaining distance, keeping the remainder in
            // fraction (sixteenths of a pixel).
            fraction += (targetY - scrollY) * 4;
            scrollY += fraction >> 4;
            fraction &= 0xf;
        }
        try
        {
            if (focusedIndex != -1)
            {
                // A pending character code wins over everything else. It goes to the focused item,
                // all presses are dropped, and the frame returns false.
                if (lastKey[0] > 0)
                {
                    ((UiItem) items.elementAt(focusedIndex)).handleKey(lastKey[0]);
                    lastKey[0] = 0;
                    for (int i = 0; i < down.length; i++)
                        down[i] = false;

                    return false;
                }
                for (int j = 0; j < 21; j++)
                {
                    if (focusedIndex == -1)
                        break;
                    UiItem item = (UiItem) items.elementAt(focusedIndex);
                    if (held[j])
                        item.onScroll(j);
                    if (up[j])
                    {
                        item.onClear(j);
                        up[j] = false;
                    }
                    if (!down[j])
                        continue;
                    down[j] = false;
                    // Slot 12 moves focus up and 13 down, 17, 18 and 16 fire the left, right and
                    // middle signals. Each takes effect only when the item's handleKey returns true.
                    if (!item.handleKey(j))
                    {
                        flag = false;
                        continue;
                    }
                    if (j == 12 && !focusLocked)
                    {
                        // Walks backward, wrapping to the end, to the previous enabled item.
                        int k = focusedIndex;
                        do
                        {
                            k--;
                            if (k == -1)
                                k = items.size() - 1;
                        } while (!((UiItem) items.elementAt(k)).enabled);
                        focusedIndex = k;
                        correctScroll();
                    } else
                    if (j == 13 && !focusLocked)
                    {
                        // Walks forward, wrapping to 0, to the next enabled item.
                        int k = focusedIndex;
                        do
                        {
                            k++;
                            if (k == items.size())
                                k = 0;
                        } while (!((UiItem) items.elementAt(k)).enabled);
                        focusedIndex = k;
                        correctScroll();
                    } else
                    if (j == 17)
                    {
                        fire(leftSignal, 17);
                    } else
                    if (j == 18)
                    {
                        fire(rightSignal, 18);
                    } else
                    if (j == 16)
                    {
                        fire(middleSignal, 16);
                    }
                    flag = true;
                }
            } else
            if (down[17] || down[18] || down[16])
            {
                // Nothing focused: the soft keys still fire the form's signals.
                Signal signal = down[17] ? leftSignal : down[18] ? rightSignal : middleSignal;
                for (int i = 0; i < down.length; i++)
                    down[i] = false;
                if (signal != null)
                    for (int i = 0; i < signal.listeners.size(); i++)
                        ((Action) signal.listeners.elementAt(i)).execute(signal);
            }
            // Every item advances its timers each frame, focused or not.
            for (int i = 0; i < items.size(); i++)
                ((UiItem) items.elementAt(i)).update();
        }
        catch (Exception exception)
        {
            // An exception from any item is printed and swallowed so the frame goes on.
            exception.printStackTrace();
        }
        return flag;
    }
}
