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
public final class GameApp extends Widget {
    public static int labelLevel;
    public GameClient client;
    public Coordinates world;
    public int mode;
    public boolean editing;
    public Object pendingMap;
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
    private int startX = -1, startY = -1, endX = -1, endY = -1;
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
            model.versionText = id;
            model.xPositions = xs;
            model.yPositions = ys;
            model.cellWidth = (short) n;
            model.selectedIndex = unitsPerKm;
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
                model.cursor.addPolygon(areas[i], tags[i]);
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
        this.editing = false;
        this.pendingMap = null;
        this.selectedStreet = -1;
        this.selectedUserPlace = -1;
        this.selectedRecord = -1;
        this.startX = this.startY = this.endX = this.endY = -1;
        this.statusText = null;
    }

    /**
     * The cursor becomes the start of the route.
     */
    public final void setStartPoint() {
        this.startX = this.centreX;
        this.startY = this.centreY;
    }

    /**
     * The cursor becomes the end of the route.
     */
    public final void setEndPoint() {
        this.endX = this.centreX;
        this.endY = this.centreY;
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
        if (this.world == null || this.world.routes.path == null || this.world.routes.pathLength == 0) {
            return;
        }
        RouteGraph graph = this.world.routes;
        // path runs from the target back to the source
        int next = graph.pathLength - 1;
        for (int i = graph.pathLength - 1; i >= 0; i--) {
            if (graph.path[i] < 0) {
                continue;
            }
            int px = this.world.toScreenX(graph.path[i]);
            int py = this.world.toScreenY(graph.path[i]);
            if (px == this.centreX && py == this.centreY) {
                next = i - 1;
                break;
            }
        }
        if (next < 0 || graph.path[next] < 0) {
            next = graph.pathLength - 1;
        }
        if (next >= 0 && graph.path[next] >= 0) {
            centreOn(this.world.toScreenX(graph.path[next]), this.world.toScreenY(graph.path[next]));
        }
    }

    /**
     * The route as text; empty while there is none.
     */
    public final String getCurrentName() {
        return "";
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
            this.pendingMap = street;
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
                    this.pendingMap = name;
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
            this.pendingMap = name;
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
     * Saves a user place at the cursor.
     */
    public final void connect(String name, String description) {
        if (this.world == null || this.world.places.placeNames == null) {
            return;
        }
        PlaceCache places = this.world.places;
        if (places.placeCount >= places.placeNames.length) {
            String[] names = new String[places.placeCount + 10];
            String[] labels = new String[places.placeCount + 10];
            short[] xs = new short[places.placeCount + 10];
            short[] ys = new short[places.placeCount + 10];
            System.arraycopy(places.placeNames, 0, names, 0, places.placeCount);
            System.arraycopy(places.placeLabels, 0, labels, 0, places.placeCount);
            System.arraycopy(places.placeX, 0, xs, 0, places.placeCount);
            System.arraycopy(places.placeY, 0, ys, 0, places.placeCount);
            places.placeNames = names;
            places.placeLabels = labels;
            places.placeX = xs;
            places.placeY = ys;
        }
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
        this.pendingMap = this.world.places.recordNames[i];
        centreOn(this.world.places.recordX[i], this.world.places.recordY[i]);
    }

    private void centreOn(int mapX, int mapY) {
        this.centreX = Math.max(0, Math.min(Coordinates.screenWidth, mapX));
        this.centreY = Math.max(0, Math.min(Coordinates.screenHeight, mapY));
    }

    public final void update() {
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
            PolygonTriangulator2 areas = map.cursor;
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
        if (graph.cellCols > 0 && graph.cellRows > 0) {
            int col0 = Math.max(0, left / graph.cellSize), col1 = Math.min(graph.cellCols - 1, right / graph.cellSize);
            int row0 = Math.max(0, top / graph.cellSize), row1 = Math.min(graph.cellRows - 1, bottom / graph.cellSize);
            if (col0 <= col1 && row0 <= row1) {
                graph.markRegion(row0, row1, col0, col1);
                // the smaller classes first, so the big roads lie on top
                for (int c = 0; c < 4; c++) {
                    g.setColor(scheme[1 + c]);
                    for (int i = 0; i < graph.visitedCount; i++) {
                        short e = graph.visitedEdges[i];
                        if ((graph.edgeFlags[e] & 3) != c) {
                            continue;
                        }
                        MapRenderer2.drawThickLine(map.toScreenX(graph.startNodes[e]) + ox, map.toScreenY(graph.startNodes[e]) + oy,
                                map.toScreenX(graph.endNodes[e]) + ox, map.toScreenY(graph.endNodes[e]) + oy, graph.typeLimits[c], g);
                    }
                }
            }
        }
        if (this.selectedStreet >= 0) {
            g.setColor(0xff0000);
            for (int e = graph.keys[this.selectedStreet]; e < graph.keys[this.selectedStreet + 1]; e++) {
                MapRenderer2.drawThickLine(map.toScreenX(graph.startNodes[e]) + ox, map.toScreenY(graph.startNodes[e]) + oy,
                        map.toScreenX(graph.endNodes[e]) + ox, map.toScreenY(graph.endNodes[e]) + oy, 2, g);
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
        if (this.pendingMap instanceof String) {
            MapRenderer2.drawSpeechBubble((String) this.pendingMap, cx, cy, this.y, this.x + this.width, 0, g);
        }
        if (this.statusText != null) {
            MapRenderer2.drawSpeechBubble(this.statusText, cx, this.y + this.height - 20, this.y, this.x + this.width, 0, g);
        }
    }
}
