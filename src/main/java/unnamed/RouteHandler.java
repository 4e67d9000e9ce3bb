/*
 * Action that computes a route between two Route endpoints on the home screen's map, then removes
 * the back panel from the MainCanvas singleton and shows the home screen.
 */
package unnamed;

import multime.MultiME;

final class RouteHandler implements Action{
	static {
		MultiME.classLoaded("cw");
	}

	RouteHandler(HomeScreen owner, Route startRoute, Route endRoute, Panel backPanel) {
		this.screen = owner;
		this.start = startRoute;
		this.end = endRoute;
		this.panel = backPanel;
	}
	public final void execute(Signal signal) {
		// Points are read at execute time, not at construction. Route finding finishes before the
		// form switch.
		screen.map.findRoute(start.getPoint(), end.getPoint());
        MainCanvas.getInstance().removeForm(panel);
        MainCanvas.getInstance().setCurrentForm(screen);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("cw");
	}

	public static void staticSuperCleaningRoutine() {}
	
    private HomeScreen screen;
    private final Route start;
    private final Route end;
    private final Panel panel;
}
