/*
 * Holds a map's vertex coordinates and converts them to screen positions centred on a view size.
 * That size is shared by every instance through the static viewWidth and viewHeight. The route
 * planner and triangulator created here both receive this model.
 */
package unnamed;

import multime.MultiME;

public final class MapModel
{   
    static {
        MultiME.classLoaded("cv");
    }

    public MapModel()
    {
        this.routes = new RoutePlanner(this);
        this.triangulator = new PolygonTriangulator(this);
    }
    public final int scaledX(int index, int shift)
    {
        // Scales screen x by 2^shift/128: shift 7 keeps it and shift 8 doubles it. For example,
        // screen x 130 with shift 6 gives 8320 >> 7 = 65.
        return (index = this.screenX(index)) << shift >> 7;
    }
    public final int scaledY(int index, int shift)
    {
        return (index = this.screenY(index)) << shift >> 7;
    }
    public final int screenX(int index)
    {
        return this.xCoords[index] + viewWidth / 2;
    }
    public final int screenY(int index)
    {
        // Subtracts y so that a larger model y sits higher on screen. For example, height 320 and
        // y 40 give 120.
        return viewHeight / 2 - this.yCoords[index];
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cv");
    }

    public static void staticSuperCleaningRoutine() {
        viewWidth = 0;
        viewHeight = 0;
    }
    
    public short[] xCoords;
    public short[] yCoords;
    public short pointCount;
    public static short viewWidth;
    public static short viewHeight;
    public String title;
    public String subtitle;
    
    public int zoom;
    public PlaceStore places;
    public RoutePlanner routes;
    public PolygonTriangulator triangulator;
}
