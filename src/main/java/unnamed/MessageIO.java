package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Reads and writes payload fields at the message buffer's cursor. Ints and longs are big-endian;
 * a string is a 2-byte big-endian byte count and the UTF-8 bytes, as DataOutputStream.writeUTF
 * writes it.
 */
public final class MessageIO {

	private MessageIO() {
	}

	public static void writeUtf(String text, Message2 message) {
		byte[] bytes;
		try {
			ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
			new DataOutputStream(bytesOut).writeUTF(text);
			bytes = bytesOut.toByteArray();
		} catch (IOException e) {
			// only a string over 65535 bytes gets here
			throw new IllegalArgumentException(e.toString());
		}
		PacketBuffer buffer = message.getBuffer();
		buffer.ensureCapacity(bytes.length);
		for (int i = 0; i < bytes.length; ++i) {
			buffer.writeByte(bytes[i]);
		}
	}

	public static void writeInt(int value, Message2 message) {
		PacketBuffer buffer = message.getBuffer();
		buffer.ensureCapacity(4);
		for (int shift = 3; shift >= 0; --shift) {
			buffer.writeByte((byte) (value >> (shift << 3)));
		}
	}

	public static String readUtf(Message2 message) {
		PacketBuffer buffer = message.getBuffer();
		byte high = buffer.readByte();
		byte low = buffer.readByte();
		int length = (255 & high) << 8 | 255 & low;
		byte[] bytes = new byte[length + 2];
		bytes[0] = high;
		bytes[1] = low;
		for (int i = 0; i < length; ++i) {
			bytes[i + 2] = buffer.readByte();
		}
		try {
			return new DataInputStream(new ByteArrayInputStream(bytes)).readUTF();
		} catch (IOException e) {
			// malformed UTF-8
			throw new IllegalArgumentException(e.toString());
		}
	}

	public static int readInt(Message2 message) {
		PacketBuffer buffer = message.getBuffer();
		int value = 0;
		for (int i = 0; i < 4; ++i) {
			value = value << 8 | 255 & buffer.readByte();
		}
		return value;
	}

	public static long readLong(Message2 message) {
		PacketBuffer buffer = message.getBuffer();
		long value = 0L;
		for (int i = 0; i < 8; ++i) {
			value = value << 8 | 255 & buffer.readByte();
		}
		return value;
	}
}
