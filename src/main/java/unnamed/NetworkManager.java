/*
 * Static manager for a single socket session to a game server. connect starts a background
 * ConnectTask when no connection is up or in progress. send queues outgoing messages into the
 * shared MessageQueue, and registerHandler maps command numbers to MessageHandler objects kept in
 * a Hashtable. The socket, output stream, queue and handler table reach other classes in the
 * package through package-private accessors, and closeConnection tears the session down.
 * staticSuperCleaningRoutine nulls the queue and handler table, so staticClinitSuperClone must run
 * again before send or registerHandler are used.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.SocketConnection;

import multime.MultiME;

public final class NetworkManager {
    private static DataOutputStream outputStream;
    public static InputStream inputStream;
    public static MessageHandler session;
    private static SocketConnection socket;
    public static boolean connected;
    public static boolean connecting;
    private static MessageQueue messageQueue;
    private static Thread connectThread;
    public static Thread readerThread;
    public static Thread writerThread;
    public static int sentCount;
    public static int receivedCount;
    private static int headerFieldSize;
    public static boolean closing;
    /**
     * Maps a command number, boxed as Integer, to its MessageHandler; there is one handler per
     * command.
     */
    private static Hashtable handlers;
    public static boolean debugEnabled;

    public static boolean isConnected() {
        return connected;
    }

    /**
     * A second registration for the same command replaces the first, e.g. registering command 5
     * twice keeps only the later handler.
     */
    public static void registerHandler(final int command, final MessageHandler messageHandler) {
        final Integer key = new Integer(command);
        if (NetworkManager.handlers.containsKey(key)) {
            NetworkManager.handlers.remove(key);
        }
        NetworkManager.handlers.put(key, messageHandler);
    }

    public static void connect(final String host, final String fallbackHost, final int requestedPort) {
        NetworkManager.closing = true;
        // the port argument is ignored; a fixed port is always used
        final int port = 22886;
        // A call made while connected or connecting is true starts no new thread.
        if (!NetworkManager.connected && !NetworkManager.connecting) {
            NetworkManager.socket = null;
            (NetworkManager.connectThread = new Thread(new ConnectTask(host, fallbackHost, port))).start();
        }
    }

    /**
     * Only queues the message; nothing is written to the stream here.
     */
    public static void send(final Message2 message) {
        NetworkManager.messageQueue.enqueue(message);
        MultiME.out.println("send messageeeeeeeeeeeeeeeeeeeeeeeeee");
    }

    public static void disconnect() {
        closeConnection();
    }

    /**
     * The flags are cleared before any close call, so they end up false even when a close throws.
     * The remaining steps share one try: if closing the socket throws, the streams are not closed,
     * the thread fields are not cleared, and only the stack trace is printed.
     */
    private static void closeConnection() {
        try {
            NetworkManager.connected = false;
            NetworkManager.connecting = false;
            if (NetworkManager.socket != null) {
                NetworkManager.socket.close();
                NetworkManager.socket = null;
            }
            if (NetworkManager.outputStream != null) {
                NetworkManager.outputStream.close();
                NetworkManager.outputStream = null;
            }
            if (NetworkManager.inputStream != null) {
                NetworkManager.inputStream.close();
                NetworkManager.inputStream = null;
            }
            NetworkManager.readerThread = (NetworkManager.writerThread = null);
            // The connect thread is interrupted and dropped only while it is still alive; a
            // finished thread's reference is left in place.
            if (NetworkManager.connectThread != null && NetworkManager.connectThread.isAlive()) {
                NetworkManager.connectThread.interrupt();
                NetworkManager.connectThread = null;
            }
            System.gc();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static void setSocket(final SocketConnection socket) {
        NetworkManager.socket = socket;
    }

    static SocketConnection getSocket() {
        return NetworkManager.socket;
    }

    static void setOutputStream(final DataOutputStream outputStream) {
        NetworkManager.outputStream = outputStream;
    }

    static MessageQueue getMessageQueue() {
        return NetworkManager.messageQueue;
    }

    static DataOutputStream getOutputStream() {
        return NetworkManager.outputStream;
    }

    static Hashtable getHandlers() {
        return NetworkManager.handlers;
    }

    static void resetConnection() {
        closeConnection();
    }

    static int getHeaderFieldSize() {
        return NetworkManager.headerFieldSize;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("at");
        // Assigns the same values as the static initializer and recreates the queue and handler
        // table, so handlers registered and messages queued before this call are gone.
        NetworkManager.headerFieldSize = 4;
        NetworkManager.debugEnabled = false;
        NetworkManager.messageQueue = new MessageQueue();
        NetworkManager.handlers = new Hashtable();
    }

    public static void staticSuperCleaningRoutine() {
        NetworkManager.outputStream = null;
        NetworkManager.inputStream = null;
        NetworkManager.session = null;
        NetworkManager.socket = null;
        NetworkManager.connected = false;
        NetworkManager.connecting = false;
        NetworkManager.messageQueue = null;
        NetworkManager.connectThread = null;
        NetworkManager.readerThread = null;
        NetworkManager.writerThread = null;
        NetworkManager.sentCount = 0;
        NetworkManager.receivedCount = 0;
        NetworkManager.headerFieldSize = 0;
        NetworkManager.closing = false;
        NetworkManager.handlers = null;
        NetworkManager.debugEnabled = false;
    }

    static {
        MultiME.classLoaded("at");
        NetworkManager.headerFieldSize = 4;
        NetworkManager.debugEnabled = false;
        NetworkManager.messageQueue = new MessageQueue();
        NetworkManager.handlers = new Hashtable();
    }
}
