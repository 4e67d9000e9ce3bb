/*
 * Opens a socket connection on its own thread, trying host and then fallbackHost on the same port.
 * On success it stores the socket and both streams in NetworkManager and starts a writer thread on
 * the message queue and a reader thread. The connecting, closing and connected flags live in
 * NetworkManager and are shared with other code. When both attempts fail, run disconnects and
 * closes any session.
 */
package unnamed;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import multime.MultiME;
import multime.io.FakeConnector;

final class ConnectTask implements Runnable
{

    static
    {
        MultiME.classLoaded("cj");
    }

    /**
     * Sets the flags before any attempt and runs at priority 1, Thread.MIN_PRIORITY.
     */
    public final void run()
    {
        NetworkManager.connecting = true;
        Thread.currentThread().setPriority(1);
        NetworkManager.closing = false;
        NetworkManager.connected = true;
        try
        {
            MultiME.out.println((new StringBuffer()).append("Try to connect: ").append(host).append(":").append(port).toString());
            // Returning on success skips the teardown after the catch blocks.
            connectTo(host, port);
            return;
        }
        catch(Exception exception)
        {
            try
            {
                MultiME.out.println((new StringBuffer()).append("Try to connect: ").append(fallbackHost).append(":").append(port).toString());
                connectTo(fallbackHost, port);
                return;
            }
            catch(Exception fallbackException)
            {
                MultiME.out.println("FAIL");
            }
        }
        // Reached only when both hosts failed. Any existing session is torn down.
        // The flags are reset even with no session, so a later connect can try again.
        NetworkManager.disconnect();
        if(NetworkManager.session != null)
        {
            NetworkManager.session.close();
        }
    }

    /**
     * An exception from FakeConnector.open is only printed; the socket then stays null, and the
     * stream calls below throw on it, which is how run falls through to the fallback host or the
     * teardown.
     */
    private static void connectTo(String address, int portNumber) throws java.io.IOException
    {
        MultiME.out.println((new StringBuffer()).append("Connect to: ").append(address).append(" on port: ").append(portNumber).toString());
        // A socket the failed first attempt left open is closed before the fallback replaces it.
        if(NetworkManager.getSocket() != null)
        {
            NetworkManager.getSocket().close();
            NetworkManager.setSocket(null);
        }
        try
        {
            NetworkManager.setSocket((SocketConnection)FakeConnector.open((new StringBuffer()).append("socket://").append(address).append(":").append(portNumber).toString()));
            MultiME.out.println("Connect OK !!!");
        }
        catch(Exception exception)
        {
            MultiME.out.println((new StringBuffer()).append("Error: ").append(exception).toString());
        }
        NetworkManager.setOutputStream(((OutputConnection)NetworkManager.getSocket()).openDataOutputStream());
        NetworkManager.inputStream = ((InputConnection)NetworkManager.getSocket()).openInputStream();
        NetworkManager.writerThread = new Thread(NetworkManager.getMessageQueue());
        NetworkManager.writerThread.start();
        NetworkManager.readerThread = new Thread(new MessageReader());
        NetworkManager.readerThread.start();
        // Cleared only after both threads have started, so it stays true on any failure above.
        NetworkManager.connecting = false;
    }

    private final String host;
    private final String fallbackHost;
    private final int port;

    /**
     * Arguments are the first host, the host tried after it, and the port used for both.
     */
    ConnectTask(String hostName, String fallbackHostName, int portNumber)
    {
    	host = hostName;
        fallbackHost = fallbackHostName;
        port = portNumber;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cj");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
