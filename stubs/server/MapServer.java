package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the map program's online server (the real one cannot be had). A separate small
 * JDK program, not part of the MIDlets. Start: {@code java stubs/server/MapServer.java [port]}
 * (listens on 127.0.0.1, port 22886 by default; run the client with -Dmap.server=127.0.0.1).
 *
 * <p>Protocol (as the client uses it): every frame is int length (8 + payload), int code, int
 * service (23), payload; ints and longs big-endian, strings as DataOutputStream.writeUTF. It keeps
 * registered users, places (a few per map, plus uploaded ones) and balances, and answers each
 * request with the replies the client handles: 89 register (-2 / -3), 90 login (-1, or -5, 129
 * and -20 when not activated), 95 logout (no reply), 125 search (94, 126 or -20), 91 upload
 * (128), 127 balance (128), 117 location (130).
 *
 * <p>Billing answers unpaid: a new account has balance 0 and is not activated. Nothing on the
 * wire, no start option and no SMS credits money or activates an account; only a test's own
 * in-process call ({@link #setBalance}, {@link #setActivated}) sets them. A search with the force
 * byte 1 costs {@link #getSearchCost} (500 unless a test sets another).
 *
 * <p>In a test: {@code MapServer s = new MapServer(22886); s.start(); ... s.stop();} with
 * {@link #addUser}, {@link #addPlace}, {@link #placeNames}, {@link #setSearchCost} (pushes 129),
 * {@link #pushStatus} (pushes 130) and {@link #trace} (the requests received).
 */
public final class MapServer {

    public static final int DEFAULT_PORT = 22886;
    static final int SERVICE = 23;

    /** One account. */
    static final class User {
        final String password;
        final String extra;
        final byte gender;
        long balance;
        boolean activated;

        User(String password, String extra, byte gender) {
            this.password = password;
            this.extra = extra;
            this.gender = gender;
        }
    }

    /** One place; x and y are decimal degrees as text (longitude, latitude). */
    static final class Place {
        final long id;
        final String name, description, address, x, y, remark, map;
        final int kind;

        Place(long id, String name, String description, String address, String x, String y,
                String remark, int kind, String map) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.address = address;
            this.x = x;
            this.y = y;
            this.remark = remark;
            this.kind = kind;
            this.map = map;
        }
    }

    private final int port;
    private final Map<String, User> users = new HashMap<String, User>();
    private final List<Place> places = new ArrayList<Place>();
    private final List<Connection> connections = new ArrayList<Connection>();
    private final List<String> trace = new ArrayList<String>();
    private long nextId = 1;
    private int nextSession = 1;
    private long searchCost = 500;
    private ServerSocket serverSocket;

    public MapServer(int port) {
        this.port = port;
        seed();
    }

    public static void main(String[] args) throws IOException {
        MapServer server = new MapServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        server.start();
        System.out.println("MapServer listening on 127.0.0.1:" + server.port);
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Binds the loopback port and accepts connections on a daemon thread. */
    public synchronized void start() throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        serverSocket = socket;
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                accept();
            }
        }, "MapServer-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Closes the listening socket and every client connection. */
    public void stop() {
        List<Connection> open;
        synchronized (this) {
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
            } catch (IOException e) {
                // already closed
            }
            open = new ArrayList<Connection>(connections);
            connections.clear();
        }
        for (Connection c : open) {
            c.close();
        }
    }

    private void accept() {
        while (true) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            try {
                socket.setTcpNoDelay(true);
            } catch (IOException e) {
                // keep the default
            }
            final Connection c = new Connection(socket);
            synchronized (this) {
                connections.add(c);
            }
            Thread t = new Thread(new Runnable() {
                public void run() {
                    c.serve();
                }
            }, "MapServer-client");
            t.setDaemon(true);
            t.start();
        }
    }

    // ---- in-process calls for tests (never reachable from the wire) ----

    /** Creates an account as register does (balance 0, not activated); false if the name is taken. */
    public synchronized boolean addUser(String name, String password) {
        if (name.length() == 0 || users.containsKey(name)) {
            return false;
        }
        users.put(name, new User(password, "", (byte) 0));
        return true;
    }

    public synchronized boolean hasUser(String name) {
        return users.containsKey(name);
    }

    public synchronized void setBalance(String name, long balance) {
        user(name).balance = balance;
    }

    public synchronized void setActivated(String name, boolean activated) {
        user(name).activated = activated;
    }

    private User user(String name) {
        User u = users.get(name);
        if (u == null) {
            throw new IllegalArgumentException("no such user: " + name);
        }
        return u;
    }

    /** Adds a place as an upload does; x, y are decimal degrees ("105.851234"). Returns its id. */
    public synchronized long addPlace(String map, String name, String description, String address,
            String x, String y, int kind) {
        Place p = new Place(nextId++, name, description, address, x, y, "", kind, map);
        places.add(p);
        return p.id;
    }

    /** The names of the places stored for a map, in order. */
    public synchronized List<String> placeNames(String map) {
        List<String> names = new ArrayList<String>();
        for (Place p : places) {
            if (p.map.equals(map)) {
                names.add(p.name);
            }
        }
        return names;
    }

    public synchronized long getSearchCost() {
        return searchCost;
    }

    /** Sets the search cost and pushes it (129) to every connected client. */
    public void setSearchCost(long cost) {
        synchronized (this) {
            searchCost = cost;
        }
        pushAll(129, intLong(0, cost));
    }

    /** Pushes a text message (130) to every connected client. */
    public void pushStatus(String text, int value) {
        pushAll(130, utfInt(text, value));
    }

    /** One line per request handled, "code field field ...", oldest first. */
    public synchronized List<String> trace() {
        return new ArrayList<String>(trace);
    }

    private void pushAll(int code, byte[] payload) {
        List<Connection> open;
        synchronized (this) {
            open = new ArrayList<Connection>(connections);
        }
        for (Connection c : open) {
            c.send(code, payload);
        }
    }

    // ---- data ----

    /**
     * A few made-up places per map (ids as the client sends them: Coordinates.mapId), near
     * the map centres 105.85/21.03 and 106.70/10.775. kind is the online type of the search form:
     * 1 eat and drink, 2 entertainment, 3 shopping, 4 bank/ATM, 5 traffic, ... 10 travelling.
     * Vietnamese text is escaped so that javac reads it in any locale.
     */
    private void seed() {
        addPlace("hanoi.map", "Qu\u00e1n ph\u1edf H\u01b0\u01a1ng Sen", "Ph\u1edf b\u00f2, ph\u1edf g\u00e0", "12 Ph\u1ed1 H\u00e0ng B\u00f4ng", "105.849400", "21.030480", 1);
        addPlace("hanoi.map", "R\u1ea1p chi\u1ebfu phim Hoa Mai", "R\u1ea1p chi\u1ebfu phim", "40 Ph\u1ed1 Tr\u00e0ng Thi", "105.851200", "21.028720", 2);
        addPlace("hanoi.map", "Ch\u1ee3 B\u00ecnh Minh", "Ch\u1ee3", "5 Ph\u1ed1 Ch\u1ee3 G\u1ea1o", "105.848480", "21.031800", 3);
        addPlace("hanoi.map", "ATM Ng\u00e2n h\u00e0ng Sao Vi\u1ec7t", "ATM", "88 Ph\u1ed1 L\u00fd Th\u00e1i T\u1ed5", "105.852160", "21.029640", 4);
        addPlace("hanoi.map", "B\u1ebfn xe Ph\u00eda Nam", "B\u1ebfn xe", "1 \u0110\u01b0\u1eddng Gi\u1ea3i Ph\u00f3ng", "105.850440", "21.026920", 5);
        addPlace("hanoi.map", "Kh\u00e1ch s\u1ea1n H\u1ed3 Sen", "Kh\u00e1ch s\u1ea1n 3 sao", "25 Ph\u1ed1 H\u00e0ng Tr\u1ed1ng", "105.850120", "21.029480", 10);
        addPlace("tphcm.map", "C\u00e0 ph\u00ea M\u00e2y Tr\u1eafng", "C\u00e0 ph\u00ea", "60 \u0110\u01b0\u1eddng L\u00ea L\u1ee3i", "106.699360", "10.774640", 1);
        addPlace("tphcm.map", "Nh\u00e0 h\u00e1t B\u1ebfn S\u00f4ng", "Nh\u00e0 h\u00e1t", "7 \u0110\u01b0\u1eddng T\u00f4n \u0110\u1ee9c Th\u1eafng", "106.701680", "10.776160", 2);
        addPlace("tphcm.map", "Si\u00eau th\u1ecb Ph\u01b0\u01a1ng Nam", "Si\u00eau th\u1ecb", "120 \u0110\u01b0\u1eddng Nguy\u1ec5n Tr\u00e3i", "106.697440", "10.772920", 3);
        addPlace("tphcm.map", "ATM Ng\u00e2n h\u00e0ng Ph\u00fa Gia", "ATM", "9 \u0110\u01b0\u1eddng Pasteur", "106.700400", "10.775520", 4);
        addPlace("tphcm.map", "Kh\u00e1ch s\u1ea1n S\u00e0i G\u00f2n Xanh", "Kh\u00e1ch s\u1ea1n 4 sao", "33 \u0110\u01b0\u1eddng Nguy\u1ec5n Hu\u1ec7", "106.701000", "10.774440", 10);
    }

    /** The inverse of the client's StringCodec.encode (the identity). */
    static String decode(String text) {
        return text;
    }

    // ---- requests ----

    /** Handles one request frame; returns the reply frames (code, payload) in order. */
    private synchronized List<Object[]> handle(Connection c, int code, DataInputStream in) throws IOException {
        List<Object[]> replies = new ArrayList<Object[]>();
        switch (code) {
        case 89: { // register: name, password, extra, byte, int
            String name = decode(in.readUTF());
            String password = decode(in.readUTF());
            String extra = in.readUTF();
            byte gender = in.readByte();
            int year = in.readInt();
            log(code, name, extra, gender, year);
            if (name.length() == 0 || password.length() == 0 || users.containsKey(name)) {
                replies.add(reply(-3, new byte[0]));
            } else {
                users.put(name, new User(password, extra, gender));
                replies.add(reply(-2, new byte[0]));
            }
            break;
        }
        case 90: { // login: name, password, device, int, three strings
            String name = decode(in.readUTF());
            String password = decode(in.readUTF());
            String device = decode(in.readUTF());
            int flag = in.readInt();
            String status = in.readUTF();
            String x = in.readUTF();
            String y = in.readUTF();
            log(code, name, device, flag, status, x, y);
            User u = users.get(name);
            if (u == null || !u.password.equals(password)) {
                replies.add(reply(-1, new byte[0]));
                break;
            }
            c.user = name;
            c.session = "S" + (nextSession++);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(c.session);
            out.writeUTF(name);
            out.writeInt((int) u.balance);
            out.writeByte(u.activated ? 1 : 0);
            replies.add(reply(-5, bytes.toByteArray()));
            replies.add(reply(129, intLong(0, searchCost)));
            if (!u.activated) {
                replies.add(reply(-20, new byte[0]));
            }
            break;
        }
        case 95: { // logout: session; no reply, the socket stays open
            String session = in.readUTF();
            log(code, session);
            c.user = null;
            c.session = null;
            break;
        }
        case 125: // search
            search(c, in, replies);
            break;
        case 91: { // upload: sender, name, description, address, x, y, int, map
            String sender = in.readUTF();
            String name = in.readUTF();
            String description = in.readUTF();
            String address = in.readUTF();
            String x = in.readUTF();
            String y = in.readUTF();
            int kind = in.readInt();
            String map = in.readUTF();
            log(code, sender, name, description, address, x, y, kind, map);
            Place p = new Place(nextId++, name, description, address, x, y, sender, kind, map);
            places.add(p);
            replies.add(reply(128, longBytes(balanceOf(c))));
            break;
        }
        case 127: // balance
            log(code);
            replies.add(reply(128, longBytes(balanceOf(c))));
            break;
        case 117: { // location: sender, long, string, int
            String sender = in.readUTF();
            long value = in.readLong();
            String text = in.readUTF();
            int kind = in.readInt();
            log(code, sender, value, text, kind);
            replies.add(reply(130, utfInt("Location received", 0)));
            break;
        }
        default:
            log(code, "(ignored)");
        }
        return replies;
    }

    private void search(Connection c, DataInputStream in, List<Object[]> replies) throws IOException {
        int category = in.readInt();
        String word = in.readUTF();
        String map = in.readUTF();
        int page = in.readInt();
        int pageSize = in.readInt();
        int radius = in.readInt();
        String x = in.readUTF();
        String y = in.readUTF();
        boolean force = in.readByte() == 1;
        int tail = in.readInt();
        log(125, category, word, map, page, pageSize, radius, x, y, force ? 1 : 0, tail);
        User u = c.user == null ? null : users.get(c.user);
        if (u == null) {
            replies.add(reply(126, intBytes(0)));
            return;
        }
        if (!u.activated) {
            replies.add(reply(-20, new byte[0]));
            return;
        }
        if (force && u.balance < searchCost) {
            replies.add(reply(126, intBytes(1)));
            return;
        }
        if (force) {
            u.balance -= searchCost;
        }
        String needle = word.trim().toLowerCase(Locale.ROOT);
        double cx = parse(x), cy = parse(y);
        List<Place> found = new ArrayList<Place>();
        for (Place p : places) {
            if (!p.map.equals(map) || (category > 0 && p.kind != category)) {
                continue;
            }
            if (needle.length() > 0 && !(p.name.toLowerCase(Locale.ROOT).contains(needle)
                    || p.description.toLowerCase(Locale.ROOT).contains(needle)
                    || p.address.toLowerCase(Locale.ROOT).contains(needle))) {
                continue;
            }
            if (radius > 0 && distance(cx, cy, parse(p.x), parse(p.y)) > radius) {
                continue;
            }
            found.add(p);
        }
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.min(found.size(), Math.max(0, page) * size);
        int to = Math.min(found.size(), from + size);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(to - from);
        for (int i = from; i < to; i++) {
            Place p = found.get(i);
            out.writeLong(p.id);
            out.writeUTF(p.name);
            out.writeUTF(p.description);
            out.writeUTF(p.address);
            out.writeUTF(p.x);
            out.writeUTF(p.y);
            out.writeUTF(p.remark);
            out.writeInt(p.kind);
        }
        out.writeInt(found.size());
        replies.add(reply(94, bytes.toByteArray()));
    }

    private long balanceOf(Connection c) {
        User u = c.user == null ? null : users.get(c.user);
        return u == null ? 0 : u.balance;
    }

    private static double parse(String degrees) {
        try {
            return Double.parseDouble(degrees);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Metres between two longitude/latitude points (equirectangular; fine for a city). */
    static double distance(double x1, double y1, double x2, double y2) {
        double dx = Math.toRadians(x2 - x1) * Math.cos(Math.toRadians((y1 + y2) / 2));
        double dy = Math.toRadians(y2 - y1);
        return 6371000 * Math.sqrt(dx * dx + dy * dy);
    }

    private void log(int code, Object... fields) {
        StringBuilder line = new StringBuilder().append(code);
        for (Object f : fields) {
            line.append(' ').append(f);
        }
        trace.add(line.toString());
        System.out.println("<- " + line);
    }

    private static Object[] reply(int code, byte[] payload) {
        return new Object[] {Integer.valueOf(code), payload};
    }

    private static byte[] intBytes(int value) {
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    private static byte[] longBytes(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (value >> (56 - 8 * i));
        }
        return b;
    }

    private static byte[] intLong(int i, long l) {
        byte[] b = new byte[12];
        System.arraycopy(intBytes(i), 0, b, 0, 4);
        System.arraycopy(longBytes(l), 0, b, 4, 8);
        return b;
    }

    private static byte[] utfInt(String text, int value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(text);
            out.writeInt(value);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** One client socket: reads frames, answers them; kept open until the client closes it. */
    private final class Connection {
        private final Socket socket;
        private DataOutputStream out;
        String user;
        String session;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                synchronized (this) {
                    out = new DataOutputStream(socket.getOutputStream());
                }
                while (true) {
                    int length = in.readInt();
                    int code = in.readInt();
                    int service = in.readInt();
                    if (length < 8 || length > 1 << 20) {
                        System.out.println("bad frame length " + length);
                        break;
                    }
                    byte[] payload = new byte[length - 8];
                    in.readFully(payload);
                    if (service != SERVICE) {
                        System.out.println("<- " + code + " service " + service + " (ignored)");
                        continue;
                    }
                    List<Object[]> replies;
                    try {
                        replies = handle(this, code, new DataInputStream(new ByteArrayInputStream(payload)));
                    } catch (EOFException e) {
                        System.out.println("<- " + code + " short payload (ignored)");
                        continue;
                    }
                    for (Object[] r : replies) {
                        send(((Integer) r[0]).intValue(), (byte[]) r[1]);
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                synchronized (MapServer.this) {
                    connections.remove(this);
                }
                close();
            }
        }

        synchronized void send(int code, byte[] payload) {
            if (out == null) {
                return;
            }
            try {
                out.writeInt(8 + payload.length);
                out.writeInt(code);
                out.writeInt(SERVICE);
                out.write(payload);
                out.flush();
                System.out.println("-> " + code + " (" + payload.length + " bytes)");
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
