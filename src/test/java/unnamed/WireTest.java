/*
 * Checks the client's wire format against the JDK's DataOutputStream, in both directions. The
 * first test compares payload fields that MessageIO writes with DataOutputStream output, then
 * reads them back. The second test runs the MessageQueue on its own thread, checks the bytes of
 * two framed sends, and then feeds MessageReader frames. MessageReader passes only service 23 to
 * the registered handler and treats the end of the stream as a lost connection. NetworkManager's
 * static connected flag, writer thread and streams are shared with the client code.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.Test;

/** The wire: payload fields (MessageIO), frames written (MessageQueue) and frames read and dispatched (MessageReader). */
public class WireTest {

    /** A frame as the server writes one: length (8 + payload), code, service, payload. */
    private static byte[] frame(int code, int service, byte[] payload) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The length counts code, service and payload but not itself: a 5-byte payload gives 13
        // and a 17-byte frame.
        out.writeInt(8 + payload.length);
        out.writeInt(code);
        out.writeInt(service);
        out.write(payload);
        return bytes.toByteArray();
    }

    @Test
    public void fieldsAreBigEndianAndUtfAsDataOutputStreamWritesThem() throws Exception {
        Message2 m = new Message2(91, 23);
        MessageIO.writeUtf("Phố Hàng Bông", m);
        MessageIO.writeInt(-2, m);
        MessageIO.writeUtf("", m);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("Phố Hàng Bông");
        out.writeInt(-2);
        out.writeUTF("");
        // The trailing long is written only to the expected bytes. The write check below drops its
        // last 8 bytes, while the read check reads the long too.
        out.writeLong(1L << 40 | 258);
        byte[] expected = bytes.toByteArray();
        // The message buffer can be longer than its data, so only getLength() bytes are copied.
        byte[] written = new byte[m.getBuffer().getLength()];
        System.arraycopy(m.getBuffer().getBuffer(), 0, written, 0, written.length);
        assertArrayEquals(java.util.Arrays.copyOf(expected, expected.length - 8), written);

        Message2 r = new Message2(94, 23, expected);
        assertEquals("Phố Hàng Bông", MessageIO.readUtf(r));
        assertEquals(-2, MessageIO.readInt(r));
        assertEquals("", MessageIO.readUtf(r));
        assertEquals(1L << 40 | 258, MessageIO.readLong(r));
    }

    @Test
    public void theQueueWritesFramesInOrderAndTheReaderDispatchesThem() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        NetworkManager.setOutputStream(new DataOutputStream(sent));
        NetworkManager.connected = true;
        (NetworkManager.writerThread = new Thread(NetworkManager.getMessageQueue())).start();
        Message2 login = new Message2(90, 23);
        MessageIO.writeUtf("ann", login);
        NetworkManager.send(login);
        NetworkManager.send(new Message2(127, 23));
        // Each frame has a 12-byte header; "ann" as writeUTF is a 2-byte length plus 3 bytes, so
        // 5.
        Emulator.waitFor("two frames", () -> sent.size() == 12 + 5 + 12);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        new DataOutputStream(payload).writeUTF("ann");
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(frame(90, 23, payload.toByteArray()));
        expected.write(frame(127, 23, new byte[0]));
        assertArrayEquals(expected.toByteArray(), sent.toByteArray());

        final Vector<Integer> codes = new Vector<Integer>();
        final Vector<String> texts = new Vector<String>();
        final boolean[] lost = new boolean[1];
        NetworkManager.registerHandler(23, new MessageHandler() {
            protected void onMessage(Message2 m, int code) {
                codes.addElement(code);
                // Only code 130 carries text here; other codes are just recorded.
                if (code == 130) {
                    texts.addElement(MessageIO.readUtf(m));
                }
            }
            public void onConnect() {
            }
            public void disconnect() {
                lost[0] = true;
            }
        });
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        new DataOutputStream(text).writeUTF("Xin chào");
        // After the text comes an int, matching the string-then-int layout of a 130 payload.
        text.write(new byte[] {0, 0, 0, 7});
        in.write(frame(130, 23, text.toByteArray()));
        in.write(frame(94, 99, new byte[] {1, 2, 3})); // another service: dropped
        // A negative code is still dispatched, as the check of the code list shows.
        in.write(frame(-2, 23, new byte[0]));
        NetworkManager.inputStream = new ByteArrayInputStream(in.toByteArray());
        // Runs on the test thread and returns when the stream ends, so the checks below see every
        // dispatch.
        new MessageReader().run(); // reads to the end of the stream
        // Service 99 is missing from the list and the order is kept.
        assertEquals(java.util.Arrays.asList(130, -2), codes);
        assertEquals("Xin chào", texts.elementAt(0));
        assertTrue("the end of the stream is a lost connection", lost[0]);
        // Reset because the flag is static and would otherwise carry into later tests.
        NetworkManager.connected = false;
    }
}
