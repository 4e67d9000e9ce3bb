package unnamed;

import java.io.DataOutputStream;
import java.util.Vector;

import multime.MultiME;

/**
 * The writer: sends queued messages in order. NetworkManager keeps one queue for every
 * connection; ConnectTask starts a writer thread on it for each connection, and a writer stops
 * when the connection drops or a newer writer has replaced it. Messages queued while no writer
 * runs wait for the next connection.
 */
final class MessageQueue implements Runnable {
	private final Vector queue = new Vector();

	final void enqueue(Message2 message) {
		synchronized (this.queue) {
			this.queue.addElement(message);
			this.queue.notifyAll();
		}
	}

	public final void run() {
		try {
			while (NetworkManager.isConnected() && Thread.currentThread() == NetworkManager.writerThread) {
				Message2 message = null;
				synchronized (this.queue) {
					if (this.queue.isEmpty()) {
						// the timeout lets the loop see a dropped connection
						this.queue.wait(500L);
					} else {
						message = (Message2) this.queue.elementAt(0);
						this.queue.removeElementAt(0);
					}
				}
				if (message != null) {
					this.write(message);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MultiME.out.println("writer stopped");
	}

	/** One frame: length (8 + payload), type, command, payload. */
	private void write(Message2 message) throws java.io.IOException {
		DataOutputStream out = NetworkManager.getOutputStream();
		PacketBuffer buffer = message.getBuffer();
		int length = buffer.getLength();
		out.writeInt(8 + length);
		out.writeInt(message.getType());
		out.writeInt(message.getCommand());
		out.write(buffer.getBuffer(), 0, length);
		out.flush();
		NetworkManager.sentCount += 12 + length;
		if (NetworkManager.debugEnabled) {
			MultiME.out.println(new StringBuffer("sent message ").append(message.getType()).toString());
		}
	}
}
