/*
 * Static helpers that add a TextLabel2 caption and then an input widget to a Panel, both placed at
 * the panel's bottomEdge as read when each widget is created. addTextField returns the new Route
 * and addChoice the new ChoiceItem; addSpacer adds only an empty label.
 */
package unnamed;

import multime.MultiME;

public final class WidgetFactory
{

    static
    {
        MultiME.classLoaded("co");
    }

    public static Route addTextField(Panel viewList, String s, String as[], int i, int j)
    {
	    // Caption indented 15 pixels; the Route below it is 20 pixels narrower and 2 pixels taller
	    // than the caption.
	    viewList.addChild(new TextLabel2(s, viewList.offsetX + 15, viewList.bottomEdge, viewList.panelWidth, MainCanvas.fontHeight + 2));
	    Route route;
	    (route = new Route()).setBounds(viewList.offsetX + 15, viewList.bottomEdge, viewList.panelWidth - 20, MainCanvas.fontHeight + 4);
	    // The new Route starts at index 0.
	    route.setSelectedIndex(0);
	    viewList.addChild(route);
	    return route;
    }

    public static ChoiceItem addChoice(Panel viewList, String s, String as[], int i)
    {
    	viewList.addChild(new TextLabel2(s, viewList.offsetX, viewList.bottomEdge, viewList.panelWidth, MainCanvas.fontHeight + 2));
	    ChoiceItem choiceItem;
	    viewList.addChild(choiceItem = new ChoiceItem(as, viewList.offsetX, viewList.bottomEdge, viewList.panelWidth, MainCanvas.fontHeight + 4));
	    return choiceItem;
    }

    public static void addSpacer(Panel viewList, int i)
    {
    	// An empty label 10 pixels high serves as vertical space.
    	viewList.addChild(new TextLabel2("", viewList.offsetX, viewList.bottomEdge, viewList.panelWidth, 10));
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("co");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
