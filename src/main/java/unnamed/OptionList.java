/*
 * A drop-down style list that shows one line of summary text while unfocused and, when focused,
 * draws its rows over that line. It works in exclusive mode, where the summary is the item under
 * the cursor, or in multiple mode, with checkboxes whose ticked items are joined into the summary.
 * handleKey moves the cursor and keeps scrollTop so the cursor stays within the visibleRows
 * window. The action key toggles the item's checked flag and rebuilds the text. paint reads
 * cursor, scrollTop and checked to draw the window.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class OptionList extends UiItem {

    // ── Selection mode constants ──────────────────────────────────────────────
    private static final int SELECT_MULTIPLE = 2; // checkbox list mode
    private static final int SELECT_EXCLUSIVE = 1; // single-selection mode

    // ── Visual assets ─────────────────────────────────────────────────────────
    private static Image checkIcon;

    // ── Runtime state ─────────────────────────────────────────────────────────
    private String text;

    private final int selectionMode;
    /**
     * Clamped in the constructor to the item count, so a list of two items shows two rows.
     */
    private int visibleRows = 3;

    private String[] items;
    private boolean[] checked;

    private int cursor;
    private int scrollTop;

    static {
        MultiME.classLoaded("dc");
        try {
            MultiME.createImage("/up.png", "dc");
            // If loading fails, the stack trace is printed and checkIcon stays null.
            checkIcon = MultiME.createImage("/a3.png", "dc");
        } catch (IOException error) {
            error.printStackTrace();
        }
    }

    public OptionList(String[] items, int x, int y, int width, int height, int mode) {
        this.x = x;
        this.y = y;
        this.selectionMode = mode;
        this.text = "";
        this.width = width;
        this.height = height;

        this.items = items;
        this.checked = new boolean[items.length];
        if (visibleRows > items.length) {
            visibleRows = items.length;
        }

        // The cursor starts on the last item, and the window is scrolled to the end. For example,
        // 5 items with 3 visible rows give cursor 4 and scrollTop 2, showing items 2 to 4.
        cursor = items.length - 1;
        scrollTop = items.length - visibleRows;
    }

    /**
     * Moves the cursor and window back to the first item, then recomputes the summary text.
     */
    public final void reset(int result) {
        this.cursor = 0;
        this.scrollTop = 0;
        this.updateText();
    }

    /**
     * Example for multiple mode: items A, B, C with A and C checked build "A, C, ", and the last
     * two characters are cut to give "A, C". With nothing checked, the text is empty.
     */
    private void updateText() {
        if (this.selectionMode == SELECT_EXCLUSIVE) {
            // Single selection: show the item at the cursor
            if (cursor >= 0 && cursor < items.length) {
                this.text = items[cursor];
            } else {
                this.text = "";
            }
        } else {
            // Multiple selection: show all checked items separated by ", "
            String result = "";
            for (int i = 0; i < items.length; ++i) {
                if (checked[i]) {
                    result = result + items[i] + ", ";
                }
            }
            if (result.equals("")) {
                this.text = "";
            } else {
                this.text = result.substring(0, result.length() - 2);
            }
        }
    }

    public final boolean handleKey(int keyCode) {
        // ── Previous item ─────────────────────────────────────────────────
        if (keyCode == 12) {
            // The cursor stops at 0 rather than wrapping. If it goes above the window, the
            // window's top follows it.
            --cursor;
            if (cursor < 0) {
                cursor = 0;
            }
            if (cursor < scrollTop) {
                scrollTop = cursor;
            }
            if (selectionMode == SELECT_EXCLUSIVE) {
                this.text = items[cursor];
            }
        }

        // ── Next item ─────────────────────────────────────────────────────
        if (keyCode == 13) {
            ++cursor;
            if (cursor >= items.length) {
                cursor = items.length - 1;
            }
            // Keeps the cursor on the last visible row. For example, with 3 visible rows,
            // scrollTop 0 and cursor moving to 3, scrollTop becomes 1.
            if (cursor >= scrollTop + visibleRows) {
                scrollTop = cursor - visibleRows + 1;
            }
            if (selectionMode == SELECT_EXCLUSIVE) {
                this.text = items[cursor];
            }
        }

        // ── Action key ────────────────────────────────────────────────────
        if (keyCode == 16) {
            // Toggle the checked state of the currently focused item
            checked[cursor] = !checked[cursor];
            // The checked flag is toggled in both modes, but in exclusive mode updateText still
            // shows the item at the cursor.
            updateText();
            return true;
        }

        // Keys 16, 17 and 18 report true. Cursor moves with keys 12 and 13 fall through to false.
        if (keyCode == 17 || keyCode == 18 || keyCode == 16) {
            return true;
        }
        return false;
    }

    public final void paintFocus(Graphics g) {
        // Focus ring is not drawn separately for this list
    }

    public final void paint(Graphics graphics) {
        boolean focused = this.isFocused();

        // ── Draw the collapsed label (current text display), alone while not focused ──
        int clipY = y + 1 > form.scrollY ? y + 1 : form.scrollY;
        graphics.setClip(x + 3, clipY, width - 8, height - 2);
        graphics.setColor(0);
        TextRenderer.drawText(graphics, this.text, x + 4, y + (height - TextRenderer.lineHeight()) / 2, 0);
        // The clip is widened to the widget bounds plus one pixel so the box outline drawn below
        // is not cut off.
        graphics.setClip(x, y, width + 1, height + 1);
        if (!focused) {
            return;
        }

        // ── Draw container box ─────────────────────────────────────────────
        int boxHeight = height;
        graphics.setColor(ColorTheme.getBaseColors());
        // The box is filled over the summary line, so when focused only the list rows show.
        graphics.fillRect(x, y, width, boxHeight);
        graphics.setColor(ColorTheme.getHighlightColors());
        graphics.drawRect(x, y, width, boxHeight);
        graphics.setColor(0);

        // ── Draw list rows ─────────────────────────────────────────────────
        if (this.selectionMode == SELECT_MULTIPLE) {
            for (int row = 0; row < visibleRows; ++row) {
                if (row + scrollTop == cursor) {
                    graphics.setColor(ColorTheme.getShadeColors());
                    // Row n starts at y + lineHeight * n + 2. The highlight begins at x + 18 to
                    // leave the checkbox column unshaded.
                    graphics.fillRect(x + 18, y + TextRenderer.lineHeight() * row + 2, width - 19,
                            TextRenderer.lineHeight());
                    graphics.setColor(16777215);
                } else {
                    graphics.setColor(0);
                }

                // Draw item label
                TextRenderer.drawText(graphics, items[row + scrollTop], x + 24,
                        y + TextRenderer.lineHeight() * row + 2, 0);
                graphics.setColor(16777215);

                // Draw checkbox
                graphics.fillRect(x + 3, y + TextRenderer.lineHeight() * row + 3, TextRenderer.lineHeight() - 3,
                        TextRenderer.lineHeight() - 3);
                graphics.setColor(0);
                graphics.drawRect(x + 3, y + TextRenderer.lineHeight() * row + 3, TextRenderer.lineHeight() - 3,
                        TextRenderer.lineHeight() - 3);
                // The tick image is centred at x + 9, inside the box that starts at x + 3, and on
                // the row's vertical middle.
                if (checked[row + scrollTop]) {
                    graphics.drawImage(checkIcon, x + 9,
                            y + TextRenderer.lineHeight() * row + 2 + (TextRenderer.lineHeight() >> 1),
                            Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        } else {
            for (int row = 0; row < visibleRows; ++row) {
                if (row + scrollTop == cursor) {
                    graphics.setColor(ColorTheme.getShadeColors());
                    graphics.fillRect(x + 2, y + TextRenderer.lineHeight() * row + 2, width - 3,
                            TextRenderer.lineHeight());
                    graphics.setColor(16777215);
                } else {
                    graphics.setColor(0);
                }
                TextRenderer.drawText(graphics, items[row + scrollTop], x + 3,
                        y + TextRenderer.lineHeight() * row + 2, 0);
            }
        }
    }

    public final void update() {
        // no per-frame logic
    }

    public final int getSelectedIndex() {
        return cursor;
    }

    public final boolean[] getChecked() {
        // The internal array itself is returned, so changes by the caller affect this list
        // directly.
        return checked;
    }

    public final void setChecked(int index, boolean value) {
        // The summary text is not rebuilt here; it changes only on the next toggle or reset.
        checked[index] = value;
    }

    // Re-runs the static initialisation when MultiME reloads the class
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("dc");
        try {
            MultiME.createImage("/up.png", "dc");
            checkIcon = MultiME.createImage("/a3.png", "dc");
        } catch (IOException error) {
            error.printStackTrace();
        }
    }

    // Releases static state when MultiME unloads the class
    public static void staticSuperCleaningRoutine() {
        // checkIcon stays null until staticClinitSuperClone loads it again.
        checkIcon = null;
    }
}
