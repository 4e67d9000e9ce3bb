package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * Side B's map widget (HomeScreen's map). It loads a map file into a MapModel and shows it
 * around a cursor in the middle of the widget at a zoom level of 1 to 7 (7 is one map unit per
 * pixel, each level below halves it). The arrow keys move the map while one is loaded.
 *
 * The map file is the one GameApp reads (same layout); the places come from the POI file named
 * like the map with ".poi" for ".map".
 */
public final class GameMap extends UiItem implements Runnable {
    public static int detailLevel = 1;
    public MapModel data;
    public int mapState;
    public boolean hasRoute;
    public Object selection;
    public boolean layersChanged;
    public boolean showLabels = true;

    // the map point under the cursor, in level 7 units from the map's top-left corner
    private int centreX;
    private int centreY;
    private int level = 6;
    private int selectedStreet = -1;
    private int selectedUserPlace = -1;
    // the route's ends as { edge, x, y } in level 7 units, and the thread that searches it
    private int[] routeFrom;
    private int[] routeTo;
    private Thread search;
    // the pointer's last position while it drags the map
    private int dragX;
    private int dragY;

    // background, road classes 0..3, area
    private static final int[] colours = { 0xf2efe9, 0xffffff, 0xfff4b0, 0xffd080, 0xf09050, 0xc8e0b0 };
    private static final int[] roadBorders = { 0xc0c0c0, 0xc0b070, 0xc09040, 0xb05020 };

    public GameMap() {
    }

    public final void initialize() {
        this.mapState = 0;
        this.level = 6;
    }

    /**
     * Reads /name and builds the model in this order: statics, points, edges, grid, level
     * thresholds, areas, places. A file that cannot be read or is not a valid map leaves the
     * widget as it was and returns false.
     */
    public final boolean loadMap(String name) {
        DataReader in;
        try {
            byte[] raw = ResourceUtil.openResource("/" + name);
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
            in.readInt();
            in.readInt();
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
            byte[] types = new byte[e];
            for (int i = 0; i < e; i++) {
                types[i] = in.readByte();
            }
            String[] names = new String[k];
            short[] ids = new short[k + 1];
            for (int i = 0; i < k; i++) {
                names[i] = in.readString();
                ids[i] = in.readShort();
                if (ids[i] < 0 || ids[i] > e || (i > 0 && ids[i] < ids[i - 1])) {
                    throw new IOException("bad street index: " + name);
                }
            }
            ids[k] = (short) e;
            int p = in.readShort();
            if (p < 0 || p > 100) {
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

            // cancel any search and forget the old map's place types
            if (this.data != null) {
                this.data.routes.searching = false;
            }
            PlaceStore.staticClinitSuperClone();
            MapModel.viewWidth = w;
            MapModel.viewHeight = h;
            MapModel model = new MapModel();
            model.title = title;
            model.subtitle = id;
            model.xCoords = xs;
            model.yCoords = ys;
            model.pointCount = (short) n;
            model.zoom = unitsPerKm;
            RoutePlanner graph = model.routes;
            graph.edgeCount = (short) e;
            graph.streetCount = (short) k;
            graph.initArrays();
            System.arraycopy(from, 0, graph.edgeFrom, 0, e);
            System.arraycopy(to, 0, graph.edgeTo, 0, e);
            System.arraycopy(types, 0, graph.edgeType, 0, e);
            System.arraycopy(names, 0, graph.streetNames, 0, k);
            System.arraycopy(ids, 0, graph.streetStarts, 0, k + 1);
            graph.buildGrid();
            graph.setLevelThresholds(this.level);
            for (int i = 0; i < p; i++) {
                model.triangulator.addPolygon(areas[i], tags[i]);
            }
            String poi = name.endsWith(".map") ? name.substring(0, name.length() - 4) + ".poi" : name + ".poi";
            model.places = new PlaceStore(model, poi);

            this.data = model;
            this.mapState = 1;
            this.centreX = w / 2;
            this.centreY = h / 2;
            this.hasRoute = false;
            this.selection = null;
            this.selectedStreet = -1;
            this.selectedUserPlace = -1;
        } catch (Exception ex) {
            MultiME.out.println("cannot load map " + name + ": " + ex);
            return false;
        }
        if (this.form instanceof HomeScreen) {
            ((HomeScreen) this.form).init();
        }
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

    public final void close() {
        if (this.data != null) {
            this.data.routes.searching = false;
        }
    }

    public final void zoomIn() {
        setLevel(this.level + 1);
    }

    public final void zoomOut() {
        setLevel(this.level - 1);
    }

    private void setLevel(int newLevel) {
        if (newLevel < 1 || newLevel > 7) {
            return;
        }
        this.level = newLevel;
        if (this.data != null) {
            this.data.routes.setLevelThresholds(newLevel);
        }
    }

    /**
     * Drops the route and the highlighted results.
     */
    public final void clear() {
        if (this.data != null) {
            this.data.routes.searching = false;
            this.data.routes.pathResult = null;
            this.data.routes.pathLength = 0;
            if (this.data.places.placeSelected != null) {
                this.data.places.placeSelected = new boolean[this.data.places.placeSelected.length];
            }
        }
        this.hasRoute = false;
        this.selection = null;
        this.selectedStreet = -1;
        this.selectedUserPlace = -1;
    }

    /**
     * Brings the whole route into view: centres on it at the largest level that holds it.
     */
    public final void showRoute() {
        if (!this.hasRoute || this.data == null || this.data.routes.pathResult == null) {
            return;
        }
        int[] points = routePoints();
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (int i = 0; i < points.length; i += 2) {
            minX = Math.min(minX, points[i]);
            maxX = Math.max(maxX, points[i]);
            minY = Math.min(minY, points[i + 1]);
            maxY = Math.max(maxY, points[i + 1]);
        }
        centreOn((minX + maxX) / 2, (minY + maxY) / 2);
        int fit = 7;
        while (fit > 1 && (((maxX - minX) << fit >> 7) > this.width || ((maxY - minY) << fit >> 7) > this.height)) {
            fit--;
        }
        setLevel(fit);
    }

    /**
     * The route as text, one line per street in the order driven: how to turn into it (straight,
     * left or right, from the last stretch before it), its name and the length driven on it, then
     * the total length. Empty while there is no route.
     */
    public final String routeInfo() {
        if (!this.hasRoute) {
            return "";
        }
        RoutePlanner graph = this.data.routes;
        int[] points = routePoints();
        StringBuffer text = new StringBuffer();
        String turn = LocalizedStrings.getGoStraightLabel();
        int street = -2, length = 0, total = 0, dx = 0, dy = 0;
        for (int i = 0; i + 3 < points.length; i += 2) {
            int hx = points[i + 2] - points[i], hy = points[i + 3] - points[i + 1];
            int d = MathUtil.distance(0, 0, hx, hy);
            if (d == 0) {
                continue;
            }
            int edge = routeEdge(i / 2, points.length / 2 - 2);
            int k = edge < 0 ? -1 : graph.indexOfStreet((short) edge);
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
        return text.append(LocalizedStrings.getTotalLengthLabel()).append(' ').append(total * 1000 / this.data.zoom).append(" m").toString();
    }

    private void appendStreet(StringBuffer text, String turn, int street, int length) {
        text.append(turn).append(' ').append(street >= 0 ? this.data.routes.streetNames[street] : "").append(" (")
                .append(length * 1000 / this.data.zoom).append(" m)\n");
    }

    /**
     * The turn from a stretch along (dx1, dy1) onto one along (dx2, dy2), with y down: straight
     * while the heading changes by less than 30 degrees, else left or right.
     */
    static String turn(int dx1, int dy1, int dx2, int dy2) {
        long cross = (long) dx1 * dy2 - (long) dy1 * dx2;
        long dot = (long) dx1 * dx2 + (long) dy1 * dy2;
        if (dot > 0 && 2 * Math.abs(cross) < (long) MathUtil.distance(0, 0, dx1, dy1) * MathUtil.distance(0, 0, dx2, dy2)) {
            return LocalizedStrings.getGoStraightLabel();
        }
        return cross < 0 ? LocalizedStrings.getTurnLeftLabel() : LocalizedStrings.getTurnRightLabel();
    }

    /**
     * The route's points from start to end: its start, the nodes found, its end; x at 2i and y
     * at 2i + 1, in level 7 units.
     */
    private int[] routePoints() {
        RoutePlanner graph = this.data.routes;
        int n = graph.pathLength;
        int[] points = new int[2 * n + 4];
        points[0] = this.routeFrom[1];
        points[1] = this.routeFrom[2];
        for (int i = 0; i < n; i++) {
            // pathResult runs from the end back to the start
            points[2 * i + 2] = this.data.screenX(graph.pathResult[n - 1 - i]);
            points[2 * i + 3] = this.data.screenY(graph.pathResult[n - 1 - i]);
        }
        points[2 * n + 2] = this.routeTo[1];
        points[2 * n + 3] = this.routeTo[2];
        return points;
    }

    /**
     * The edge of stretch i of the route, whose last stretch is last: the start's and the end's
     * own edges at the ends, the edge between two nodes of the path between them.
     */
    private int routeEdge(int i, int last) {
        RoutePlanner graph = this.data.routes;
        if (i == 0) {
            return this.routeFrom[0];
        }
        if (i == last) {
            return this.routeTo[0];
        }
        int n = graph.pathLength;
        return graph.findEdge(graph.pathResult[n - i], graph.pathResult[n - 1 - i]);
    }

    /**
     * Centres the map on the street of that name and highlights it.
     */
    public final void goTo(String street) {
        if (this.data == null || street == null) {
            return;
        }
        RoutePlanner graph = this.data.routes;
        for (int k = 0; k < graph.streetCount; k++) {
            if (!street.equals(graph.streetNames[k])) {
                continue;
            }
            int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
            for (int e = graph.streetStarts[k]; e < graph.streetStarts[k + 1]; e++) {
                int x1 = this.data.screenX(graph.edgeFrom[e]), y1 = this.data.screenY(graph.edgeFrom[e]);
                int x2 = this.data.screenX(graph.edgeTo[e]), y2 = this.data.screenY(graph.edgeTo[e]);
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
     * Marks every place of the layer with that name and centres the map on the first one. Layer
     * 0 holds the user places.
     */
    public final void showPlace(String name, int layer) {
        if (this.data == null || name == null) {
            return;
        }
        PlaceStore places = this.data.places;
        if (layer == 0) {
            for (int i = 0; i < places.userPlaceCount; i++) {
                if (name.equals(places.userNames[i])) {
                    this.selectedUserPlace = i;
                    this.selection = name;
                    centreOn(places.userXs[i], places.userYs[i]);
                    return;
                }
            }
            return;
        }
        if (places.placeSelected == null || places.placeSelected.length != places.placeCount) {
            places.placeSelected = new boolean[places.placeCount];
        }
        int first = -1;
        for (int i = 0; i < places.placeCount; i++) {
            places.placeSelected[i] = places.placeTypes[i] == layer && name.equals(places.placeNames[i]);
            if (places.placeSelected[i] && first == -1) {
                first = i;
            }
        }
        if (first != -1) {
            this.selection = name;
            centreOn(this.data.screenX(places.placeIds[first]), this.data.screenY(places.placeIds[first]));
        }
    }

    /**
     * The route between the streets or places named from and to (case and marks ignored). A
     * street's end is the middle of its middle edge, a place's the nearest point of a road. The
     * search runs on a thread of its own; a name that matches nothing, or no road between the
     * two, leaves no route.
     */
    public final void findRoute(String from, String to) {
        this.data.routes.searching = false;
        this.hasRoute = false;
        this.routeFrom = locate(from);
        this.routeTo = locate(to);
        if (this.routeFrom == null || this.routeTo == null) {
            return;
        }
        this.search = new Thread(this);
        this.search.start();
    }

    /**
     * The route search; a route found enables Show route and Route info.
     */
    public final void run() {
        RoutePlanner graph = this.data.routes;
        synchronized (graph) {
            int[] start = this.routeFrom, end = this.routeTo;
            boolean found = graph.findPath(start[0], end[0], (short) start[1], (short) start[2], (short) end[1], (short) end[2]);
            this.hasRoute = found && start == this.routeFrom && end == this.routeTo;
            // a failed search leaves searching set
            graph.searching = false;
        }
    }

    /**
     * { edge, x, y } for the street, place or user place of that name, or null.
     */
    private int[] locate(String name) {
        RoutePlanner graph = this.data.routes;
        for (int k = 0; k < graph.streetCount; k++) {
            if (MathUtil.compare(name, graph.streetNames[k]) == 0) {
                int e = (graph.streetStarts[k] + graph.streetStarts[k + 1] - 1) / 2;
                return new int[] { e, (this.data.screenX(graph.edgeFrom[e]) + this.data.screenX(graph.edgeTo[e])) / 2,
                        (this.data.screenY(graph.edgeFrom[e]) + this.data.screenY(graph.edgeTo[e])) / 2 };
            }
        }
        PlaceStore places = this.data.places;
        for (int i = 0; i < places.placeCount; i++) {
            if (MathUtil.compare(name, places.placeNames[i]) == 0) {
                return snap(this.data.screenX(places.placeIds[i]), this.data.screenY(places.placeIds[i]));
            }
        }
        for (int i = 0; i < places.userPlaceCount; i++) {
            if (MathUtil.compare(name, places.userNames[i]) == 0) {
                return snap(places.userXs[i], places.userYs[i]);
            }
        }
        return null;
    }

    /**
     * { edge, x, y }: the point of a routable road nearest (x, y). The segments are measured
     * from (x, y), which keeps distanceToSegment's products small.
     */
    private int[] snap(int x, int y) {
        RoutePlanner graph = this.data.routes;
        int[] best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int e = 0; e < graph.edgeCount; e++) {
            if ((graph.edgeType[e] & 12) == 12) {
                continue;
            }
            int x1 = this.data.screenX(graph.edgeFrom[e]) - x, y1 = this.data.screenY(graph.edgeFrom[e]) - y;
            int x2 = this.data.screenX(graph.edgeTo[e]) - x, y2 = this.data.screenY(graph.edgeTo[e]) - y;
            int d = MathUtil.distanceToSegment(x1, y1, x2, y2, 0, 0);
            int nx = MathUtil.nearestX, ny = MathUtil.nearestY;
            // a projection past the segment's ends: its nearer end
            if (d == Integer.MAX_VALUE) {
                boolean first = MathUtil.distanceSquared(0, 0, x1, y1) <= MathUtil.distanceSquared(0, 0, x2, y2);
                nx = first ? x1 : x2;
                ny = first ? y1 : y2;
                d = MathUtil.distanceSquared(0, 0, nx, ny);
            }
            if (d < bestDistance) {
                bestDistance = d;
                best = new int[] { e, nx + x, ny + y };
            }
        }
        return best;
    }

    /**
     * After the layers changed: true also sizes the selection marks to the places now loaded.
     */
    public final void refresh(boolean rebuild) {
        if (rebuild && this.data != null) {
            PlaceStore places = this.data.places;
            if (places.placeSelected == null || places.placeSelected.length != places.placeCount) {
                places.placeSelected = new boolean[places.placeCount];
            }
        }
        this.layersChanged = false;
    }

    private void centreOn(int mapX, int mapY) {
        this.centreX = Math.max(0, Math.min(MapModel.viewWidth, mapX));
        this.centreY = Math.max(0, Math.min(MapModel.viewHeight, mapY));
    }

    public final void update() {
    }

    /**
     * Keys left to the form return true: fire and the soft keys, and up/down while no map is
     * shown. The arrows move the map by a quarter of the widget.
     */
    public final boolean handleKey(int key) {
        if (key == 16 || key == 17 || key == 18) {
            return true;
        }
        if (this.mapState == 0) {
            return key == 12 || key == 13;
        }
        int stepX = (this.width / 4) << 7 >> this.level;
        int stepY = (this.height / 4) << 7 >> this.level;
        switch (key) {
            case 12:
                centreOn(this.centreX, this.centreY - stepY);
                break;
            case 13:
                centreOn(this.centreX, this.centreY + stepY);
                break;
            case 14:
                centreOn(this.centreX - stepX, this.centreY);
                break;
            case 15:
                centreOn(this.centreX + stepX, this.centreY);
                break;
        }
        return false;
    }

    /**
     * A held arrow key moves the map 8 pixels a frame.
     */
    public final void onScroll(int key) {
        if (this.mapState == 0) {
            return;
        }
        int step = 8 << 7 >> this.level;
        switch (key) {
            case 12:
                centreOn(this.centreX, this.centreY - step);
                break;
            case 13:
                centreOn(this.centreX, this.centreY + step);
                break;
            case 14:
                centreOn(this.centreX - step, this.centreY);
                break;
            case 15:
                centreOn(this.centreX + step, this.centreY);
                break;
        }
    }

    public final void onPress(int px, int py) {
        this.dragX = px;
        this.dragY = py;
    }

    /**
     * A drag moves the map with the pointer.
     */
    public final void onDrag(int px, int py) {
        if (this.mapState != 0) {
            centreOn(this.centreX - ((px - this.dragX) << 7 >> this.level), this.centreY - ((py - this.dragY) << 7 >> this.level));
        }
        this.dragX = px;
        this.dragY = py;
    }

    public final void paint(Graphics g) {
        int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        g.clipRect(this.x, this.y, this.width + 1, this.height + 1);
        g.setColor(colours[0]);
        g.fillRect(this.x, this.y, this.width + 1, this.height + 1);
        try {
            if (this.mapState != 0 && this.data != null) {
                paintMap(g);
            }
        } finally {
            g.setClip(clipX, clipY, clipW, clipH);
        }
    }

    private void paintMap(Graphics g) {
        MapModel map = this.data;
        int lv = this.level;
        // the view's top-left corner in level pixels
        int left = (this.centreX << lv >> 7) - this.width / 2;
        int top = (this.centreY << lv >> 7) - this.height / 2;
        int ox = this.x - left;
        int oy = this.y - top;

        if (this.showLabels) {
            PolygonTriangulator areas = map.triangulator;
            g.setColor(colours[5]);
            for (int p = 0; p < areas.polygonCount; p++) {
                int b = p << 2;
                if ((areas.boundingBoxes[b + 2] << lv >> 7) < left || (areas.boundingBoxes[b] << lv >> 7) > left + this.width
                        || (areas.boundingBoxes[b + 3] << lv >> 7) < top || (areas.boundingBoxes[b + 1] << lv >> 7) > top + this.height) {
                    continue;
                }
                for (int t = areas.polygonStarts[p]; t + 2 < areas.polygonStarts[p + 1]; t += 3) {
                    short i0 = areas.triangleIndices[t], i1 = areas.triangleIndices[t + 1], i2 = areas.triangleIndices[t + 2];
                    g.fillTriangle(map.scaledX(i0, lv) + ox, map.scaledY(i0, lv) + oy, map.scaledX(i1, lv) + ox, map.scaledY(i1, lv) + oy,
                            map.scaledX(i2, lv) + ox, map.scaledY(i2, lv) + oy);
                }
            }
        }

        RoutePlanner graph = map.routes;
        graph.collectTilesInRect(left, top, this.width, this.height, lv, detailLevel == 2);
        // the smaller classes first, so the big roads lie on top
        for (int c = 0; c < 4; c++) {
            int w = graph.levelThresholds[c];
            for (int pass = 0; pass < 2; pass++) {
                g.setColor(pass == 0 ? roadBorders[c] : colours[1 + c]);
                for (int i = 0; i < graph.reachedCount; i++) {
                    short e = graph.reachedEdges[i];
                    if ((graph.edgeType[e] & 3) != c) {
                        continue;
                    }
                    MapRenderer.drawThickLine(map.scaledX(graph.edgeFrom[e], lv) + ox, map.scaledY(graph.edgeFrom[e], lv) + oy,
                            map.scaledX(graph.edgeTo[e], lv) + ox, map.scaledY(graph.edgeTo[e], lv) + oy, pass == 0 ? w + 2 : w, g);
                }
            }
        }
        if (this.selectedStreet >= 0) {
            g.setColor(0xff0000);
            for (int e = graph.streetStarts[this.selectedStreet]; e < graph.streetStarts[this.selectedStreet + 1]; e++) {
                MapRenderer.drawThickLine(map.scaledX(graph.edgeFrom[e], lv) + ox, map.scaledY(graph.edgeFrom[e], lv) + oy,
                        map.scaledX(graph.edgeTo[e], lv) + ox, map.scaledY(graph.edgeTo[e], lv) + oy, 3, g);
            }
        }

        if (this.hasRoute) {
            int[] points = routePoints();
            g.setColor(0x3060e0);
            for (int i = 0; i + 3 < points.length; i += 2) {
                MapRenderer.drawThickLine((points[i] << lv >> 7) + ox, (points[i + 1] << lv >> 7) + oy, (points[i + 2] << lv >> 7) + ox,
                        (points[i + 3] << lv >> 7) + oy, 4, g);
            }
            for (int i = 0; i + 3 < points.length; i += 2) {
                MapRenderer.drawArrowsAlongLine((points[i] << lv >> 7) + ox, (points[i + 1] << lv >> 7) + oy, (points[i + 2] << lv >> 7) + ox,
                        (points[i + 3] << lv >> 7) + oy, g);
            }
        }
        // street names, each once, at the middle of its first edge in view
        if (this.showLabels && lv >= 6 - detailLevel) {
            boolean[] named = new boolean[graph.streetCount];
            for (int i = 0; i < graph.reachedCount; i++) {
                short e = graph.reachedEdges[i];
                int k = graph.indexOfStreet(e);
                int mx = (map.scaledX(graph.edgeFrom[e], lv) + map.scaledX(graph.edgeTo[e], lv)) / 2 + ox;
                int my = (map.scaledY(graph.edgeFrom[e], lv) + map.scaledY(graph.edgeTo[e], lv)) / 2 + oy;
                if (k >= 0 && !named[k] && mx >= this.x && mx <= this.x + this.width && my >= this.y && my <= this.y + this.height) {
                    named[k] = true;
                    MapRenderer.drawLabel(mx, my, graph.streetNames[k], g);
                }
            }
        }

        PlaceStore places = map.places;
        if (places != null) {
            if (detailLevel > 0 || lv >= 5) {
                for (int i = 0; i < places.placeCount; i++) {
                    int px = map.scaledX(places.placeIds[i], lv) + ox, py = map.scaledY(places.placeIds[i], lv) + oy;
                    if (px >= this.x && px <= this.x + this.width && py >= this.y && py <= this.y + this.height + 22) {
                        boolean marked = places.placeSelected != null && i < places.placeSelected.length && places.placeSelected[i];
                        MapRenderer.drawPlaceIcon(px, py, marked ? MapRenderer.iconTypeCount : places.placeTypes[i], g);
                    }
                }
            }
            for (int i = 0; i < places.userPlaceCount; i++) {
                MapRenderer.drawPlaceIcon((places.userXs[i] << lv >> 7) + ox, (places.userYs[i] << lv >> 7) + oy,
                        i == this.selectedUserPlace ? MapRenderer.iconTypeCount : 0, g);
            }
        }

        // the cursor
        int cx = this.x + this.width / 2, cy = this.y + this.height / 2;
        g.setColor(0x000000);
        g.drawLine(cx - 6, cy, cx + 6, cy);
        g.drawLine(cx, cy - 6, cx, cy + 6);
        if (this.selection instanceof String) {
            MapRenderer.drawInfoBubble((String) this.selection, cx, cy, this.y, this.x + this.width, 0, g);
        }
    }
}
