/*
 * Keeps an ordered Vector of widgets, a focus index into it and a vertical camera. handleKeys runs
 * once per frame: it eases viewOffset toward cameraY, passes key flags to the focused widget, then
 * moves focus or runs menu command actions when that widget accepts a key, and finally calls
 * update on every widget. Each focus change goes through correctCamera, which moves cameraY to
 * keep the focused widget on screen unless cameraLocked. handlePointer sends a tap to the widget
 * under it, in panel coordinates shifted by viewOffset, or drags the camera. Widgets with visible
 * false are never given focus but are still updated.
 */
package unnamed;

import multime.MultiME;

public class FocusPanel
{

    /**
     * View geometry shared by all panels. screenHeight limits how far the focused widget may reach
     * below cameraY before the camera moves.
     */
    public static int viewX;
    public static int viewY;
    public static int screenWidth;
    public static int screenHeight;
	/**
	 * List order is the focus order for moves and the hit-test order for pointers.
	 */
	public java.util.Vector items = new java.util.Vector();
    /**
     * Commands whose actions keys 17, 18 and 16 run when the focused widget has no command of its
     * own.
     */
    public Command3 leftMenu, rightMenu, centerMenu;
    /**
     * -1 means no widget has focus.
     */
    public int focusIndex = -1;
    /**
     * When true, correctCamera and pointer drags leave cameraY alone.
     */
    public boolean cameraLocked;
    /**
     * When true, keys 12 and 13 are passed to the widget but never move focus.
     */
    public boolean focusLocked;
    public int cameraY;
    /**
     * The vertical offset actually used for drawing and hit tests; it trails cameraY.
     */
    public int viewOffset;
    /**
     * fraction keeps the sub-pixel remainder, in sixteenths, of the easing in handleKeys.
     */
    private int fraction, step;
    public boolean dirty;
    boolean dragged;
    /**
     * Pointer position at the last camera drag, updated only when the camera moves.
     */
    int lastPointerX;
    int lastPointerY;

    static
    {
        MultiME.classLoaded("ci");
    }

    /**
     * A widget already in the list is ignored, so each appears once; the widget gets a back
     * reference to this panel.
     */
    public void addItem(Widget in)
    {
    	// Add
    	if(items.contains(in))
    	{
    		return;
    	}
        in.viewList = this;
        items.addElement(in);
    }

    /**
     * focusIndex is left as it is.
     */
    public void removeItem(Widget o)
    {
    	// Remove
        items.removeElement(o);
    }

    /**
     * Matches with equals and accepts only a visible widget; on no match focus stays unchanged and
     * the result is false.
     */
    public final boolean focusItem(Widget w)
    {
    	// setFocus
        int l = items.size();
        int i;
        for(i = 0; i < l; i++)
            if(w.equals(items.elementAt(i)) && w.visible)
            {
                if(focusIndex >= 0 && focusIndex < l)
                {
                    items.elementAt(focusIndex);
                }
                focusIndex = i;
                correctCamera();
                return true;
            }

        return false;
    }

    /**
     * The search wraps past the end to index 0 and looks at each widget once, so it stops when it
     * comes back to the current index, or after the last one when nothing has focus.
     */
    public final void focusNext()
    {
    	// Focus next
        int l = items.size();
        // Starts one past the current focus, which is 0 when nothing has focus.
        int i = focusIndex + 1;
        MultiME.out.println((new StringBuffer()).append("current focus : ").append(focusIndex).toString());
        for(int n = 0; n < l; n++)
        {
            if(i == l)
                i = 0;
            if(((Widget)items.elementAt(i)).visible)
            {
                focusIndex = i;
                correctCamera();
                break;
            }
            if(i == focusIndex)
                break;
            i++;
        }
        MultiME.out.println((new StringBuffer()).append("next focus : ").append(focusIndex).toString());
        return;
    }

    private void correctCamera()
    {
    	// Correct Camera
        MultiME.out.println((new StringBuffer()).append("correctCamera : ").append(cameraY).toString());
        // Without focus, or while locked, the camera does not move.
        if(cameraLocked)
            return;
        if(focusIndex < 0)
            return;
        Widget widget = (Widget)items.elementAt(focusIndex);
        int i = widget.y;
        // A top less than 20 pixels below cameraY counts as off the top. Example: cameraY 100, y
        // 110 gives cameraY 95. Bottom case: y 300, height 20, screenHeight 200 gives cameraY 320 -
        // 200 + 15 = 135.
        if(i < cameraY + 20)
        {
            // When scrolling up, the widget just before the focused one supplies the top instead
            // if its visible flag is false (its label), so it is shown above the focused one.
            if(focusIndex != 0)
            {
                // The break means only the widget directly before the focused one is ever checked.
                for(int j = focusIndex - 1; j >= 0; j--)
                {
                    Widget previous = (Widget)items.elementAt(j);
                    if(!previous.visible)
                    {
                        widget = previous;
                    }
                    break;
                }

                i = widget.y;
            }
            cameraY = i - 15;
        } else
        if(i + widget.height > cameraY + screenHeight + 1)
            cameraY = ((i + widget.height) - screenHeight) + 15;
    }

    /**
     * Runs once per frame. pressed, held and released flag presses, held keys and releases, each
     * indexed 0 to 20; pendingKey[0] is a pending key code. Used flags are cleared. Returns true when
     * the focused widget accepted the last press handled.
     */
    public final boolean handleKeys(boolean pressed[], boolean held[], boolean released[], int pendingKey[])
    {
        boolean flag = false;
        Command3 command = null;
        // ease the drawn offset towards the camera position
        if(viewOffset != cameraY)
        {
            // Moves a quarter of the gap per frame in sixteenths of a pixel. Example: gap 40 gives
            // step 160, moves 10 pixels and leaves fraction 0; gap 3 moves 0 then 1 pixel as the
            // fraction builds up, so small gaps still close.
            step = (cameraY - viewOffset) * 4;
            fraction += step;
            viewOffset += fraction >> 4;
            fraction &= 0xf;
        }
        try
        {
        	// With no focus only the widget updates below run.
        	if(focusIndex != -1)
            {
                // A pending key code goes to the widget alone, clears every pressed flag and
                // returns false before the update loop, so widgets are not updated that frame.
                if(pendingKey[0] > 0)
                {
                    ((Widget)items.elementAt(focusIndex)).handleKey(pendingKey[0]);
                    pendingKey[0] = 0;
                    for(int i = 0; i < pressed.length; i++)
                        pressed[i] = false;

                    return false;
                } else
                {
                    // For each key in turn: a held flag gives onKeyRepeat, a released flag gives
                    // onKeyPress, a pressed flag gives handleKey.
                    for(int j = 0; j < 21; j++)
                    {
                        if(held[j])
                            ((Widget)items.elementAt(focusIndex)).onKeyRepeat(j);
                        if(released[j])
                        {
                            ((Widget)items.elementAt(focusIndex)).onKeyPress(j);
                            released[j] = false;
                        }
                        if(pressed[j])
                        {
                            pressed[j] = false;
                            if(((Widget)items.elementAt(focusIndex)).handleKey(j))
                            {
                                // Key 12 walks back, wrapping to the last widget, until it finds a
                                // visible one; key 13 does the same forward, wrapping to 0. After
                                // a full wrap the current widget counts, if visible.
                                if(j == 12 && !focusLocked)
                                {
                                    int k = focusIndex;
                                    do
                                    {
                                        k--;
                                        if(k == -1)
                                            k = items.size() - 1;
                                    } while(!((Widget)items.elementAt(k)).visible);
                                    if(focusIndex != -1)
                                    {
                                        items.elementAt(focusIndex);
                                    }
                                    focusIndex = k;
                                    if(focusIndex != -1)
                                    {
                                        items.elementAt(focusIndex);
                                    }
                                    correctCamera();
                                    pressed[j] = false;
                                } else
                                if(j == 13 && !focusLocked)
                                {
                                    int l = focusIndex;
                                    do
                                    {
                                        l++;
                                        if(l == items.size())
                                            l = 0;
                                    } while(!((Widget)items.elementAt(l)).visible);
                                    if(focusIndex != -1)
                                    {
                                        items.elementAt(focusIndex);
                                    }
                                    focusIndex = l;
                                    if(focusIndex != -1)
                                    {
                                        items.elementAt(focusIndex);
                                    }
                                    correctCamera();
                                    pressed[j] = false;
                                } else
                                if(j == 17)
                                {
                                    // The focused widget's onSelect, when set, replaces leftMenu;
                                    // each Command2 in the chosen actions runs with that command.
                                    // Keys 18 and 16 work the same with onOther and rightMenu, and
                                    // onCancel and centerMenu.
                                    java.util.Vector vector = null;
                                    if(leftMenu != null)
                                    {
                                        vector = leftMenu.actions;
                                        command = leftMenu;
                                    }
                                    if(focusIndex != -1)
                                    {
                                        Widget focused;
                                        if((focused = (Widget)items.elementAt(focusIndex)).onSelect != null)
                                        {
                                            vector = focused.onSelect.actions;
                                            command = focused.onSelect;
                                        }
                                    }
                                    if(vector != null)
                                    {
                                    	for(int i1 = 0; i1 < vector.size(); i1++)
                                    		((Command2)vector.elementAt(i1)).execute(command);

                                    }
                                    pressed[j] = false;
                                } else
                                if(j == 18)
                                {
                                    java.util.Vector vector = null;
                                    if(rightMenu != null)
                                    {
                                        vector = rightMenu.actions;
                                        command = rightMenu;
                                    }
                                    if(focusIndex != -1)
                                    {
                                        Widget focused;
                                        if((focused = (Widget)items.elementAt(focusIndex)).onOther != null)
                                        {
                                            vector = focused.onOther.actions;
                                            command = focused.onOther;
                                        }
                                    }
                                    if(vector != null)
                                    {
                                        for(int j1 = 0; j1 < vector.size(); j1++)
                                            ((Command2)vector.elementAt(j1)).execute(command);

                                    }
                                    pressed[j] = false;
                                } else
                                if(j == 16)
                                {
                                    java.util.Vector vector = null;
                                    if(centerMenu != null)
                                    {
                                        vector = centerMenu.actions;
                                        command = centerMenu;
                                    }
                                    if(focusIndex != -1)
                                    {
                                        Widget focused;
                                        if((focused = (Widget)items.elementAt(focusIndex)).onCancel != null)
                                        {
                                            vector = focused.onCancel.actions;
                                            command = focused.onCancel;
                                        }
                                    }
                                    if(vector != null)
                                    {
                                        for(int k1 = 0; k1 < vector.size(); k1++)
                                            ((Command2)vector.elementAt(k1)).execute(command);

                                    }
                                    pressed[j] = false;
                                }
                                // Later keys overwrite flag, so it reports the last pressed key
                                // handled this frame.
                                flag = true;
                            } else
                            {
                                pressed[j] = false;
                                flag = false;
                            }
                        }
                    }

                }
            }
            // Every widget is updated each frame, including ones with visible false.
            for(int l1 = 0; l1 < items.size(); l1++)
            {
            	((Widget)items.elementAt(l1)).update();
            }
        }
        catch(Exception exception)
        {
        	// An exception ends key handling for this frame; flag keeps the value reached so far.
        	exception.printStackTrace();
        }
        return flag;
    }

    /**
     * i and j are screen coordinates; adding viewOffset to j gives panel coordinates. The first
     * widget in list order whose bounds strictly contain the point gets the tap, with coordinates
     * relative to its top-left corner, so a point on an edge misses.
     */
    public final void handlePointer(int i, int j)
    {
    	// Handle Pointer
        for(int k = 0; k < items.size(); k++)
        {
            Widget widget;
            if(i > (widget = (Widget)items.elementAt(k)).x && j + viewOffset > widget.y && i < widget.x + widget.width && j + viewOffset < widget.y + widget.height)
            {
                widget.onPointerDown(i - widget.x, j + viewOffset - widget.y);
                return;
            }
        }

        // no widget hit: drag the camera
        if(!cameraLocked && (abs(i - lastPointerX) > 1 || abs(j - lastPointerY) > 1))
        {
            dragged = true;
            cameraY -= j - lastPointerY;
            viewOffset = cameraY;
            lastPointerX = i;
            lastPointerY = j;
        }
    }

    private static int abs(int i)
    {
        if(i > 0)
            return i;
        return -i;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ci");
    }

    /**
     * Resets the shared view geometry to zero.
     */
    public static void staticSuperCleaningRoutine()
    {
        viewX = 0;
        viewY = 0;
        screenWidth = 0;
        screenHeight = 0;
    }

}
