package unnamed;

/**
 * Receives the messages of one service (the command number it is registered under with
 * NetworkManager.registerHandler). MessageReader calls handle and disconnect on its own thread.
 */
public abstract class MessageHandler {

	/** Passes the message on with its per-message code. */
	public void handle(Message2 message) {
		this.onMessage(message, message.getType());
	}

	protected abstract void onMessage(Message2 message, int code);

	public abstract void onConnect();

	/** The connection was lost while this handler was the last one used. */
	public abstract void disconnect();

	/** Called by ConnectTask when a reconnect fails on both hosts; nothing to release here. */
	public void close() {
	}
}
