package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * Side A's map widget (GameScreen's board). It loads a map file into a Coordinates model, shows
 * it at one map unit per pixel around a cursor in the middle of the widget, and keeps the
 * highlighted results. The arrow keys move the map while one is loaded.
 *
 * A map file is read with DataReader (gzip-compressed or raw):
 * u8 version 1, UTF title, UTF id (sent to the server), i32 centre x and y (1e-5 degree), i16
 * width and height (map units), i32 map units per km, i16 N then N x and N y (i16, offsets from
 * the centre, y north), i16 E and K, E start and E end points (i16), E flags (u8), K times (UTF
 * street name, i16 first edge), i16 P then P times (i32 tag, i16 n, n point indices). The places
 * come from the POI file named like the map with ".poi" for ".map".
 */
public final class GameApp extends Widget implements Runnable {
    public static int labelLevel;
    public GameClient client;
    public Coordinates world;
    public int mode;
    public boolean hasRoute;
    public Object selection;
    public boolean canGoBack;
    public boolean optionEnabled = true;
    public boolean free;
    // the chosen position in map units, -1 while none is chosen
    public int cursor = -1, offsetX = -1;
    public Command3 selectButton, finishButton;
    public String[] aboutLines;

    // the map point under the cursor, in map units from the map's top-left corner
    private int centreX;
    private int centreY;
    // the route's ends, snapped to the nearest drawn road, and their edges
    private int startX = -1, startY = -1, endX = -1, endY = -1;
    private int startEdge = -1, endEdge = -1;
    // the nearest point snap found
    private int snapX, snapY;
    // one route search at a time
    private final Object searchLock = new Object();
    // while the map is lent to the radius search form (setVisible(false))
    private boolean lent;
    private int dragX, dragY;
    private int selectedStreet = -1;
    private int selectedUserPlace = -1;
    private int selectedRecord = -1;
    private boolean online;
    private String statusText;

    // per labelLevel (blue, green, grey): background, road classes 0..3, area
    private static final int[][] colours = {
        { 0xe8f0f8, 0xa8b8c8, 0x90b0e0, 0x5080c8, 0x2050a0, 0xc0d8f0 },
        { 0xeef4e8, 0xb0b8a8, 0xa0d080, 0x70b050, 0x3d7a25, 0xc8e0b0 },
        { 0xf4f4f4, 0xb8b8b8, 0x989898, 0x707070, 0x404040, 0xdcdcdc }
    };

    public GameApp() {
    }

    public final void init() {
        this.mode = 0;
        this.aboutLines = GameClient.prices;
        this.client = new GameClient(this);
    }

    /**
     * Reads /name and builds the model in this order: statics, points, edges, grid, type
     * limits, areas, places. A file that cannot be read or is not a valid map leaves the widget
     * as it was and returns false.
     */
    public final boolean loadMap(String name) {
        DataReader in;
        try {
            byte[] raw = FileLoader.readResource("/" + name);
            try {
                in = new DataReader(Decompressor.decompress(raw));
            } catch (Exception e) {
                in = new DataReader(raw);
            }
            if (in.readByte() != 1) {
                throw new IOException("not a map file: " + name);
            }
            String title = in.readString();
            String id = in.readString();
            int mapX = in.readInt();
            int mapY = in.readInt();
            short w = in.readShort();
            short h = in.readShort();
            int unitsPerKm = in.readInt();
            int n = in.readShort();
            if (w <= 0 || h <= 0 || unitsPerKm <= 0 || n <= 0) {
                throw new IOException("bad map header: " + name);
            }
            short[] xs = new short[n];
            short[] ys = new short[n];
            for (int i = 0; i < n; i++) {
                xs[i] = in.readShort();
            }
            for (int i = 0; i < n; i++) {
                ys[i] = in.readShort();
            }
            int e = in.readShort();
            int k = in.readShort();
            if (e < 0 || k < 0) {
                throw new IOException("bad edge count: " + name);
            }
            short[] from = readPoints(in, e, n);
            short[] to = readPoints(in, e, n);
            byte[] flags = new byte[e];
            for (int i = 0; i < e; i++) {
                flags[i] = in.readByte();
            }
            String[] names = new String[k];
            short[] keys = new short[k + 1];
            for (int i = 0; i < k; i++) {
                names[i] = in.readString();
                keys[i] = in.readShort();
                if (keys[i] < 0 || keys[i] > e || (i > 0 && keys[i] < keys[i - 1])) {
                    throw new IOException("bad street index: " + name);
                }
            }
            keys[k] = (short) e;
            int p = in.readShort();
            if (p < 0 || p > 75) {
                throw new IOException("bad area count: " + name);
            }
            int[] tags = new int[p];
            short[][] areas = new short[p][];
            for (int i = 0; i < p; i++) {
                tags[i] = in.readInt();
                int m = in.readShort();
                if (m < 3) {
                    throw new IOException("bad area: " + name);
                }
                areas[i] = readPoints(in, m, n);
            }

            // cancel any search and forget the old map's category flags
            if (this.world != null) {
                this.world.routes.searching = false;
            }
            PlaceCache.staticClinitSuperClone();
            Coordinates.screenWidth = w;
            Coordinates.screenHeight = h;
            Coordinates.tileX = mapX / 100000;
            Coordinates.offsetX = mapX % 100000;
            Coordinates.tileY = mapY / 100000;
            Coordinates.offsetY = mapY % 100000;
            Coordinates model = new Coordinates();
            model.labelText = title;
            model.mapId = id;
            model.xPositions = xs;
            model.yPositions = ys;
            model.pointCount = (short) n;
            model.unitsPerKm = unitsPerKm;
            RouteGraph graph = model.routes;
            graph.edgeCount = (short) e;
            graph.keyCount = (short) k;
            graph.allocateArrays();
            System.arraycopy(from, 0, graph.startNodes, 0, e);
            System.arraycopy(to, 0, graph.endNodes, 0, e);
            System.arraycopy(flags, 0, graph.edgeFlags, 0, e);
            System.arraycopy(names, 0, graph.names, 0, k);
            System.arraycopy(keys, 0, graph.keys, 0, k + 1);
            graph.buildGrid();
            graph.setTypeLimits(7);
            for (int i = 0; i < p; i++) {
                model.triangulator.addPolygon(areas[i], tags[i]);
            }
            String poi = name.endsWith(".map") ? name.substring(0, name.length() - 4) + ".poi" : name + ".poi";
            model.places = new PlaceCache(model, poi);

            this.world = model;
            this.mode = 1;
            this.centreX = w / 2;
            this.centreY = h / 2;
            clearSelection();
        } catch (Exception ex) {
            MultiME.out.println("cannot load map " + name + ": " + ex);
            return false;
        }
        GameScreen.getInstance().buildHud();
        return true;
    }

    private static short[] readPoints(DataReader in, int count, int pointCount) throws IOException {
        short[] points = new short[count];
        for (int i = 0; i < count; i++) {
            points[i] = in.readShort();
            if (points[i] < 0 || points[i] >= pointCount) {
                throw new IOException("bad point index " + points[i]);
            }
        }
        return points;
    }

    /**
     * Drops the map, the route, the results and the place categories.
     */
    public final void reset() {
        if (this.world != null) {
            this.world.routes.searching = false;
        }
        PlaceCache.staticClinitSuperClone();
        this.world = null;
        this.mode = 0;
        this.online = false;
        this.cursor = -1;
        this.offsetX = -1;
        clearSelection();
    }

    public final void exit() {
        if (this.world != null) {
            this.world.routes.searching = false;
        }
    }

    private void clearSelection() {
        this.hasRoute = false;
        this.selection = null;
        this.selectedStreet = -1;
        this.selectedUserPlace = -1;
        this.selectedRecord = -1;
        this.startX = this.startY = this.endX = this.endY = -1;
        this.startEdge = this.endEdge = -1;
        this.statusText = null;
    }

    /**
     * The nearest drawn road to the cursor becomes the start of the route; with an end set too,
     * the route is searched. No road in view leaves the start as it was.
     */
    public final void setStartPoint() {
        int edge = snap(this.centreX, this.centreY);
        if (edge >= 0) {
            this.startEdge = edge;
            this.startX = this.snapX;
            this.startY = this.snapY;
            startSearch();
        }
    }

    /**
     * The nearest drawn road to the cursor becomes the end of the route, as setStartPoint.
     */
    public final void setEndPoint() {
        int edge = snap(this.centreX, this.centreY);
        if (edge >= 0) {
            this.endEdge = edge;
            this.endX = this.snapX;
            this.endY = this.snapY;
            startSearch();
        }
    }

    /**
     * The edge of the road drawn in a widget-sized view around (px, py) that passes nearest to
     * it, or -1 when none is drawn there; the nearest point goes to snapX/snapY.
     */
    final int snap(int px, int py) {
        if (this.world == null) {
            return -1;
        }
        Coordinates map = this.world;
        RouteGraph graph = map.routes;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        synchronized (graph) {
            if (!markView(graph, px - this.width / 2, py - this.height / 2)) {
                return -1;
            }
            for (int i = 0; i < graph.visitedCount; i++) {
                short e = graph.visitedEdges[i];
                int x1 = map.toScreenX(graph.startNodes[e]), y1 = map.toScreenY(graph.startNodes[e]);
                int x2 = map.toScreenX(graph.endNodes[e]), y2 = map.toScreenY(graph.endNodes[e]);
                int d = MathUtil.distanceToSegment(x1, y1, x2, y2, px, py);
                int nx = MathUtil.nearestX, ny = MathUtil.nearestY;
                if (d == Integer.MAX_VALUE) {
                    // the foot of the perpendicular lies past an end: the nearer end is nearest
                    int d1 = MathUtil.distanceSquared(px, py, x1, y1), d2 = MathUtil.distanceSquared(px, py, x2, y2);
                    d = Math.min(d1, d2);
                    nx = d1 <= d2 ? x1 : x2;
                    ny = d1 <= d2 ? y1 : y2;
                }
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    this.snapX = nx;
                    this.snapY = ny;
                }
            }
        }
        return best;
    }

    /**
     * Collects the drawn edges of the widget-sized view whose top-left corner is (left, top) into
     * visitedEdges; false when the view lies off the grid.
     */
    private boolean markView(RouteGraph graph, int left, int top) {
        if (graph.cellCols <= 0 || graph.cellRows <= 0) {
            return false;
        }
        int col0 = Math.max(0, left / graph.cellSize), col1 = Math.min(graph.cellCols - 1, (left + this.width) / graph.cellSize);
        int row0 = Math.max(0, top / graph.cellSize), row1 = Math.min(graph.cellRows - 1, (top + this.height) / graph.cellSize);
        if (col0 > col1 || row0 > row1) {
            return false;
        }
        graph.markRegion(row0, row1, col0, col1);
        return true;
    }

    /**
     * Once both ends are set, searches the route on a thread, stopping a search still running.
     */
    private void startSearch() {
        if (this.startEdge < 0 || this.endEdge < 0) {
            return;
        }
        this.hasRoute = false;
        this.world.routes.searching = false;
        new Thread(this).start();
    }

    /**
     * The route search; a route found enables Move and View route.
     */
    public final void run() {
        Coordinates map = this.world;
        synchronized (this.searchLock) {
            if (map == null || this.startEdge < 0 || this.endEdge < 0) {
                return;
            }
            boolean found = map.routes.findPath(this.startEdge, this.endEdge, (short) this.startX, (short) this.startY, (short) this.endX, (short) this.endY);
            this.hasRoute = found && map == this.world && this.startEdge >= 0 && this.endEdge >= 0;
        }
    }

    /**
     * The route's points in map units, x then y, from the start point through the path's nodes
     * to the end point.
     */
    private int[] routePoints() {
        RouteGraph graph = this.world.routes;
        short[] path = graph.path;
        int n = path == null ? 0 : graph.pathLength;
        int[] points = new int[(n + 2) * 2];
        points[0] = this.startX;
        points[1] = this.startY;
        // path runs from the target back to the source
        for (int i = 0; i < n; i++) {
            points[2 + 2 * i] = this.world.toScreenX(path[n - 1 - i]);
            points[3 + 2 * i] = this.world.toScreenY(path[n - 1 - i]);
        }
        points[2 * n + 2] = this.endX;
        points[2 * n + 3] = this.endY;
        return points;
    }

    public final void clearResults() {
        if (this.world != null) {
            this.world.routes.searching = false;
            this.world.routes.path = null;
            this.world.routes.pathLength = 0;
            this.world.places.resetRecords();
            if (this.world.places.selected != null) {
                this.world.places.selected = new boolean[this.world.places.selected.length];
            }
        }
        this.online = false;
        clearSelection();
    }

    /**
     * Centres the map on the route's start, then on each later point of it in turn.
     */
    public final void move() {
        if (!this.hasRoute) {
            return;
        }
        int[] points = routePoints();
        int next = 0;
        for (int i = 0; i + 2 < points.length; i += 2) {
            if (points[i] == this.centreX && points[i + 1] == this.centreY) {
                next = i + 2;
            }
        }
        centreOn(points[next], points[next + 1]);
    }

    /**
     * The route as text: each street in order with the turn onto it and its length, then the
     * total length; empty while there is no route.
     */
    public final String getCurrentName() {
        if (!this.hasRoute) {
            return "";
        }
        RouteGraph graph = this.world.routes;
        short[] path = graph.path;
        int n = graph.pathLength;
        int[] points = routePoints();
        StringBuffer text = new StringBuffer();
        String turn = Localization.getGoStraight();
        int street = -2, length = 0, total = 0, dx = 0, dy = 0;
        for (int i = 0; i <= n; i++) {
            // hop i runs from point i to point i + 1: the first along the start edge, the last
            // along the end edge, the others between two nodes of the path
            int edge = i == 0 ? this.startEdge : i == n ? this.endEdge : graph.findEdge(path[n - i], path[n - 1 - i]);
            int k = edge < 0 ? -1 : graph.indexOfKey((short) edge);
            int hx = points[2 * i + 2] - points[2 * i], hy = points[2 * i + 3] - points[2 * i + 1];
            int d = MathUtil.distance(0, 0, hx, hy);
            if (d == 0) {
                continue;
            }
            if (k != street) {
                if (street != -2) {
                    appendStreet(text, turn, street, length);
                    turn = turn(dx, dy, hx, hy);
                }
                street = k;
                length = 0;
            }
            length += d;
            total += d;
            dx = hx;
            dy = hy;
        }
        if (street != -2) {
            appendStreet(text, turn, street, length);
        }
        return text.append(Localization.getTotalLength()).append(' ').append(total * 1000 / this.world.unitsPerKm).append(" m").toString();
    }

    private void appendStreet(StringBuffer text, String turn, int street, int length) {
        text.append(turn).append(' ').append(street >= 0 ? this.world.routes.names[street] : "").append(" (")
                .append(length * 1000 / this.world.unitsPerKm).append(" m)\n");
    }

    /**
     * The turn from a hop along (dx1, dy1) onto one along (dx2, dy2), in map units with y down:
     * straight while the heading changes by less than 30 degrees, else left or right.
     */
    static String turn(int dx1, int dy1, int dx2, int dy2) {
        long cross = (long) dx1 * dy2 - (long) dy1 * dx2;
        long dot = (long) dx1 * dx2 + (long) dy1 * dy2;
        if (dot > 0 && 2 * Math.abs(cross) < (long) MathUtil.distance(0, 0, dx1, dy1) * MathUtil.distance(0, 0, dx2, dy2)) {
            return Localization.getGoStraight();
        }
        return cross < 0 ? Localization.getTurnLeft() : Localization.getTurnRight();
    }

    /**
     * The cursor becomes the chosen position that the radius search reads.
     */
    public final void chooseCurrentPosition() {
        if (this.mode == 0) {
            return;
        }
        this.cursor = this.centreX;
        this.offsetX = this.centreY;
    }

    /**
     * Select on the map embedded in the radius search form: takes the cursor as the chosen
     * position.
     */
    public final void reload() {
        chooseCurrentPosition();
    }

    /**
     * Centres the map on the street of that name and highlights it.
     */
    public final void findRoute(String street) {
        if (this.world == null || street == null) {
            return;
        }
        RouteGraph graph = this.world.routes;
        for (int k = 0; k < graph.keyCount; k++) {
            if (!street.equals(graph.names[k])) {
                continue;
            }
            int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
            for (int e = graph.keys[k]; e < graph.keys[k + 1]; e++) {
                int x1 = this.world.toScreenX(graph.startNodes[e]), y1 = this.world.toScreenY(graph.startNodes[e]);
                int x2 = this.world.toScreenX(graph.endNodes[e]), y2 = this.world.toScreenY(graph.endNodes[e]);
                minX = Math.min(minX, Math.min(x1, x2));
                maxX = Math.max(maxX, Math.max(x1, x2));
                minY = Math.min(minY, Math.min(y1, y2));
                maxY = Math.max(maxY, Math.max(y1, y2));
            }
            if (minX > maxX) {
                return;
            }
            this.selectedStreet = k;
            this.selection = street;
            centreOn((minX + maxX) / 2, (minY + maxY) / 2);
            return;
        }
    }

    /**
     * Marks every place of the category with that name and centres the map on the first one.
     * Category 0 holds the user places.
     */
    public final void showPlace(String name, int category) {
        if (this.world == null || name == null) {
            return;
        }
        PlaceCache places = this.world.places;
        if (category == 0) {
            for (int i = 0; i < places.placeCount; i++) {
                if (name.equals(places.placeNames[i])) {
                    this.selectedUserPlace = i;
                    this.selection = name;
                    centreOn(places.placeX[i], places.placeY[i]);
                    return;
                }
            }
            return;
        }
        if (places.selected == null || places.selected.length != places.entryCount) {
            places.selected = new boolean[places.entryCount];
        }
        int first = -1;
        for (int i = 0; i < places.entryCount; i++) {
            places.selected[i] = places.entryCategories[i] == category && name.equals(places.entryNames[i]);
            if (places.selected[i] && first == -1) {
                first = i;
            }
        }
        if (first != -1) {
            this.selection = name;
            centreOn(this.world.toScreenX(places.entryValues[first]), this.world.toScreenY(places.entryValues[first]));
        }
    }

    /**
     * After the places changed: true also sizes the selection marks to the places now loaded.
     */
    public final void refresh(boolean rebuild) {
        if (rebuild && this.world != null && this.world.places.entryNames != null) {
            PlaceCache places = this.world.places;
            if (places.selected == null || places.selected.length != places.entryCount) {
                places.selected = new boolean[places.entryCount];
            }
        }
    }

    /**
     * Saves a user place at the cursor; an empty name saves nothing.
     */
    public final void connect(String name, String description) {
        if (this.world == null || this.world.places.placeNames == null || name.length() == 0) {
            return;
        }
        PlaceCache places = this.world.places;
        this.selectedUserPlace = places.addPlace(name, description, (short) this.centreX, (short) this.centreY);
    }

    /**
     * true shows the online search results on the map.
     */
    public final void setOnline(boolean on) {
        this.online = on;
        if (on && this.world != null && this.world.places.recordCount > 0) {
            selectPlace(0);
        }
    }

    /**
     * Shows a server message in a bubble over the cursor until the next key.
     */
    public final void showStatus(String text, int value) {
        this.statusText = text;
    }

    /**
     * Centres the map on online result i and highlights it.
     */
    public final void selectPlace(int i) {
        if (this.world == null || i < 0 || i >= this.world.places.recordCount) {
            return;
        }
        this.online = true;
        this.selectedRecord = i;
        this.selection = this.world.places.recordNames[i];
        centreOn(this.world.places.recordX[i], this.world.places.recordY[i]);
    }

    private void centreOn(int mapX, int mapY) {
        this.centreX = Math.max(0, Math.min(Coordinates.screenWidth, mapX));
        this.centreY = Math.max(0, Math.min(Coordinates.screenHeight, mapY));
    }

    /**
     * false while the map is lent to the radius search form, where the centre key selects the
     * cursor as the chosen position (selectButton) and the right key leaves the map
     * (finishButton); true gives the map back to the main screen.
     */
    public final void setVisible(boolean shown) {
        this.lent = !shown;
    }

    public final void update() {
        this.onCancel = this.lent ? this.selectButton : null;
        this.onOther = this.lent ? this.finishButton : null;
    }

    /**
     * A pointer dragged over the map moves it along.
     */
    public final void onPointerDown(int px, int py) {
        this.dragX = px;
        this.dragY = py;
    }

    public final void onPointerDrag(int px, int py) {
        if (this.mode != 0) {
            centreOn(this.centreX - (px - this.dragX), this.centreY - (py - this.dragY));
        }
        this.dragX = px;
        this.dragY = py;
    }

    /**
     * Keys left to the form return true: fire and the soft keys, and up/down while no map is
     * shown. The arrows move the map by a quarter of the widget.
     */
    public final boolean handleKey(int key) {
        this.statusText = null;
        if (key == 16 || key == 17 || key == 18) {
            return true;
        }
        if (this.mode == 0) {
            return key == 12 || key == 13;
        }
        switch (key) {
            case 12:
                centreOn(this.centreX, this.centreY - this.height / 4);
                break;
            case 13:
                centreOn(this.centreX, this.centreY + this.height / 4);
                break;
            case 14:
                centreOn(this.centreX - this.width / 4, this.centreY);
                break;
            case 15:
                centreOn(this.centreX + this.width / 4, this.centreY);
                break;
        }
        return false;
    }

    public final void onKeyRepeat(int key) {
        if (this.mode == 0) {
            return;
        }
        switch (key) {
            case 12:
                centreOn(this.centreX, this.centreY - 8);
                break;
            case 13:
                centreOn(this.centreX, this.centreY + 8);
                break;
            case 14:
                centreOn(this.centreX - 8, this.centreY);
                break;
            case 15:
                centreOn(this.centreX + 8, this.centreY);
                break;
        }
    }

    public final void paint(Graphics g) {
        int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        int[] scheme = colours[labelLevel >= 0 && labelLevel < colours.length ? labelLevel : 0];
        g.clipRect(this.x, this.y, this.width + 1, this.height + 1);
        g.setColor(scheme[0]);
        g.fillRect(this.x, this.y, this.width + 1, this.height + 1);
        try {
            if (this.mode != 0 && this.world != null) {
                paintMap(g, scheme);
            }
        } finally {
            g.setClip(clipX, clipY, clipW, clipH);
        }
    }

    private void paintMap(Graphics g, int[] scheme) {
        Coordinates map = this.world;
        int ox = this.x + this.width / 2 - this.centreX;
        int oy = this.y + this.height / 2 - this.centreY;
        int left = this.centreX - this.width / 2, top = this.centreY - this.height / 2;
        int right = left + this.width, bottom = top + this.height;

        if (this.optionEnabled) {
            PolygonTriangulator2 areas = map.triangulator;
            g.setColor(scheme[5]);
            for (int p = 0; p < areas.polyCount; p++) {
                int b = p << 2;
                if (!MapRenderer2.rectsOverlap(areas.boxes[b], areas.boxes[b + 1], areas.boxes[b + 2], areas.boxes[b + 3], left, right, top, bottom)) {
                    continue;
                }
                for (int t = areas.polyStart[p]; t + 2 < areas.polyStart[p + 1]; t += 3) {
                    short i0 = areas.triangleIndices[t], i1 = areas.triangleIndices[t + 1], i2 = areas.triangleIndices[t + 2];
                    g.fillTriangle(map.toScreenX(i0) + ox, map.toScreenY(i0) + oy, map.toScreenX(i1) + ox, map.toScreenY(i1) + oy,
                            map.toScreenX(i2) + ox, map.toScreenY(i2) + oy);
                }
            }
        }

        RouteGraph graph = map.routes;
        synchronized (graph) {
            if (markView(graph, left, top)) {
                // the smaller classes first, so the big roads lie on top; a class's type limit
                // (10, 12, 13, 15) gives its width (2, 4, 5, 7)
                for (int c = 0; c < 4; c++) {
                    g.setColor(scheme[1 + c]);
                    for (int i = 0; i < graph.visitedCount; i++) {
                        short e = graph.visitedEdges[i];
                        if ((graph.edgeFlags[e] & 3) != c) {
                            continue;
                        }
                        drawRoad(map.toScreenX(graph.startNodes[e]) + ox, map.toScreenY(graph.startNodes[e]) + oy,
                                map.toScreenX(graph.endNodes[e]) + ox, map.toScreenY(graph.endNodes[e]) + oy, graph.typeLimits[c] - 8, g);
                    }
                }
                // each street's name once, at the middle of its first long enough edge in view
                boolean[] named = new boolean[graph.keyCount];
                for (int i = 0; i < graph.visitedCount; i++) {
                    short e = graph.visitedEdges[i];
                    int k = graph.indexOfKey(e);
                    int x1 = map.toScreenX(graph.startNodes[e]) + ox, y1 = map.toScreenY(graph.startNodes[e]) + oy;
                    int x2 = map.toScreenX(graph.endNodes[e]) + ox, y2 = map.toScreenY(graph.endNodes[e]) + oy;
                    int mx = (x1 + x2) / 2, my = (y1 + y2) / 2;
                    if (k >= 0 && !named[k] && MathUtil.distance(x1, y1, x2, y2) >= 40 && mx > this.x && mx < this.x + this.width
                            && my > this.y + 20 && my < this.y + this.height) {
                        named[k] = true;
                        MapRenderer2.drawOutlinedText(mx, my, graph.names[k], g);
                    }
                }
            }
        }
        if (this.selectedStreet >= 0) {
            g.setColor(0xff0000);
            for (int e = graph.keys[this.selectedStreet]; e < graph.keys[this.selectedStreet + 1]; e++) {
                drawRoad(map.toScreenX(graph.startNodes[e]) + ox, map.toScreenY(graph.startNodes[e]) + oy,
                        map.toScreenX(graph.endNodes[e]) + ox, map.toScreenY(graph.endNodes[e]) + oy, 4, g);
            }
        }
        if (this.hasRoute) {
            int[] points = routePoints();
            for (int i = 0; i + 2 < points.length; i += 2) {
                g.setColor(0xc000c0);
                drawRoad(points[i] + ox, points[i + 1] + oy, points[i + 2] + ox, points[i + 3] + oy, 4, g);
                MapRenderer2.drawDirectionArrows(points[i] + ox, points[i + 1] + oy, points[i + 2] + ox, points[i + 3] + oy, g);
            }
        }

        PlaceCache places = map.places;
        if (places != null) {
            for (int i = 0; i < places.entryCount; i++) {
                int px = map.toScreenX(places.entryValues[i]) + ox, py = map.toScreenY(places.entryValues[i]) + oy;
                if (px >= this.x && px <= this.x + this.width && py >= this.y && py <= this.y + this.height + 22) {
                    boolean marked = places.selected != null && i < places.selected.length && places.selected[i];
                    MapRenderer2.drawPlaceMarker(px, py, marked ? MapRenderer2.levelTwo : places.entryCategories[i], g);
                }
            }
            for (int i = 0; i < places.placeCount; i++) {
                MapRenderer2.drawPlaceMarker(places.placeX[i] + ox, places.placeY[i] + oy, i == this.selectedUserPlace ? MapRenderer2.levelTwo : 0, g);
            }
            if (this.online) {
                for (int i = 0; i < places.recordCount; i++) {
                    MapRenderer2.drawPlaceMarker(places.recordX[i] + ox, places.recordY[i] + oy, i == this.selectedRecord ? MapRenderer2.levelTwo : MapRenderer2.levelOne, g);
                }
            }
        }
        if (this.startX >= 0) {
            MapRenderer2.drawPlaceMarker(this.startX + ox, this.startY + oy, MapRenderer2.levelThree, g);
        }
        if (this.endX >= 0) {
            MapRenderer2.drawPlaceMarker(this.endX + ox, this.endY + oy, MapRenderer2.levelFour, g);
        }
        if (this.cursor >= 0 && this.offsetX >= 0) {
            g.setColor(0x0000ff);
            g.drawArc(this.cursor + ox - 5, this.offsetX + oy - 5, 10, 10, 0, 360);
        }

        // the cursor
        int cx = this.x + this.width / 2, cy = this.y + this.height / 2;
        g.setColor(0x000000);
        g.drawLine(cx - 6, cy, cx + 6, cy);
        g.drawLine(cx, cy - 6, cx, cy + 6);
        if (this.selection instanceof String) {
            // above the marker of a place found there
            MapRenderer2.drawSpeechBubble((String) this.selection, cx, cy - 22, this.y, this.x + this.width, 0, g);
        }
        if (this.statusText != null) {
            MapRenderer2.drawSpeechBubble(this.statusText, cx, this.y + this.height - 20, this.y, this.x + this.width, 0, g);
        }
    }

    /**
     * A line width pixels wide, of drawThickLine's two-pixel strokes side by side.
     */
    private static void drawRoad(int x1, int y1, int x2, int y2, int width, Graphics g) {
        boolean flat = MathUtil.axis(x1, y1, x2, y2) == 0;
        for (int i = 1 - width / 2; i < width - width / 2; i += 2) {
            MapRenderer2.drawThickLine(flat ? x1 : x1 + i, flat ? y1 + i : y1, flat ? x2 : x2 + i, flat ? y2 + i : y2, 2, g);
        }
    }
}
