/*
 * Factory helpers that append form rows to a ScrollList. Each item is created at the list's
 * centerX and maxY, read when the helper runs, with the list's column width. The labelled controls
 * first add a TextLabel row of itemHeight + 2 and then the control itself at itemHeight + 4.
 */
package unnamed;

import multime.MultiME;

public final class Widgets {
    static {
        MultiME.classLoaded("as");
    }

    public static MenuBar createMenuBar(final ScrollList list, final String s, final String[] items, final int selectedIndex, final int anchorStyle) {
        final TextLabel object = new TextLabel(s, list.centerX, list.maxY, list.columnWidth, AppController.itemHeight + 2);
        list.addItem(object);
        final MenuBar menuBar = new MenuBar();
        // The MenuBar is 20 narrower than the column and takes anchorStyle as its anchor.
        menuBar.setBounds(list.centerX, list.maxY, list.columnWidth - 20, AppController.itemHeight + 4);
        menuBar.setAnchor(anchorStyle);
        list.addItem(menuBar);
        return menuBar;
    }

    public static InputField addButton(final ScrollList list, final String s, final int selectedIndex, final InputListener listener) {
        // The button is as wide as its caption, capped at the column width: a caption 150 wide in
        // a column 120 wide gets 120.
        int columnWidth = TextUtil.textWidth(s);
        if (columnWidth >= list.columnWidth) {
            columnWidth = list.columnWidth;
        }
        final InputField focusable = new InputField(s, list.centerX, list.maxY, columnWidth, AppController.itemHeight + 4);
        focusable.listener = listener;
        list.addItem(focusable);
        return focusable;
    }

    public static ChoiceBox createChoice(final ScrollList list, final String s, final String[] array, final int n) {
        final TextLabel object = new TextLabel(s, list.centerX, list.maxY, list.columnWidth, AppController.itemHeight + 2);
        list.addItem(object);
        final ChoiceBox choice = new ChoiceBox(array, list.centerX, list.maxY, list.columnWidth, AppController.itemHeight + 4);
        list.addItem(choice);
        return choice;
    }

    public static void addSpacer(final ScrollList list, final int n) {
        // A blank label 10 high serves as a vertical gap.
        final TextLabel object = new TextLabel("", list.centerX, list.maxY, list.columnWidth, 10);
        list.addItem(object);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("as");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
