package unnamed;

/**
 * One framed message. On the wire a frame is the total length, then type (the per-message code:
 * 90 login, -5 login reply, 94 place list, ...), then command (the service id, 23 for every
 * message of SessionHandler and the key its handler is registered under), then the payload.
 */
public final class Message2 {
	private final int type;
	private final int command;
	private final PacketBuffer buffer;

	/** An outgoing message with an empty payload, filled through MessageIO. */
	public Message2(int type, int command) {
		this(type, command, null);
	}

	/** A message read from the wire; the payload is read from its start. */
	public Message2(int type, int command, byte[] data) {
		this.type = type;
		this.command = command;
		this.buffer = data == null ? new PacketBuffer() : new PacketBuffer(data);
	}

	public final int getType() {
		return this.type;
	}

	public final int getCommand() {
		return this.command;
	}

	public final PacketBuffer getBuffer() {
		return this.buffer;
	}
}
