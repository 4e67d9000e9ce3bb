/*
 * Base type for on-screen controls, holding bounds, visibility, three command slots and the
 * FocusPanel that contains the control. Subclasses supply update, paint and key handling and may
 * override the empty pointer, key, repeat and scroll hooks. isSelected asks the owning panel
 * whether this control is its focused item.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public abstract class Widget {
		public int x;
		public int y;
		public int width;
		public int height;
		public boolean visible = true;
		/**
		 * Commands a subclass may run for select, other and cancel; null until assigned.
		 */
		public Command3 onSelect;
		public Command3 onOther;
        	public Command3 onCancel;
        	/**
        	 * Panel whose focus decides isSelected; null when the widget belongs to none.
        	 */
        	public FocusPanel viewList;

		static {
			MultiME.classLoaded("bq");
		}

		/**
		 * Sets the bounds and makes the widget visible.
		 */
		public Widget(int x, int y, int width, int height, boolean selectable) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.visible = true;
		}

		/**
		 * Leaves the bounds at 0 and visible true.
		 */
		public Widget() {
		}

		public abstract void update();

		public abstract void paint(Graphics g);

		public abstract boolean handleKey(int keyCode);

		/**
		 * MIDP drawRect covers width + 1 by height + 1 pixels, so the frame extends one pixel past
		 * the right and bottom edges.
		 */
		public void paintFrame(Graphics g) {
			g.setColor(0xe9bd00);
			g.drawRect(x, y, width, height);
		}

		public void onKeyPress(int keyCode) {
		}

		public void onKeyRepeat(int keyCode) {
		}

		public void onPointerDown(int x, int y) {
		}

		public void onPointerUp(int x, int y) {
		}

		/**
		 * A pointer that went down on this widget moved; x and y are widget-local.
		 */
		public void onPointerDrag(int x, int y) {
		}

		public void onScroll(int x) {
		}

		public final boolean isSelected() {
			if (this.viewList == null) {
				return false;
			} else {
				FocusPanel panel = this.viewList;
				Widget self = this;
				FocusPanel list = panel;
				Widget focused;
				// True only when the focus index is in range and the item there equals this
				// widget.
				if (panel.focusIndex >= 0 && panel.focusIndex < list.items.size() && (focused = (Widget)list.items.elementAt(list.focusIndex)).equals(self)) {
					return true;
				}
				return false;
			}
		}

		public final void setSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public final void setBounds(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		/**
		 * Repeats the static initializer's call.
		 */
		public static void staticClinitSuperClone() {
			MultiME.classLoaded("bq");
		}

		public static void staticSuperCleaningRoutine() {
		}
	}
