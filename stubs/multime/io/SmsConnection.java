package multime.io;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Stand-in for the phone's sms:// connection (Wireless Messaging API), which the emulator does not
 * serve; FakeConnector opens it. Nothing is sent anywhere: each sent message is recorded as the
 * line "number<TAB>text" (number without "sms://"):
 * - kept in memory for tests: sentMessages() returns the lines in order, clearSent() empties them;
 * - appended (UTF-8, one line each) to the file named by the system property "map.sms.log", if set;
 * - printed to standard output as "SMS number<TAB>text".
 * A test that sets failing makes send throw IOException (the "Sending SMS fail" path).
 */
public final class SmsConnection implements MessageConnection {

    private static final Vector SENT = new Vector();

    public static volatile boolean failing;

    private final String url;

    SmsConnection(String url) {
        this.url = url;
    }

    public static String[] sentMessages() {
        synchronized (SENT) {
            String[] lines = new String[SENT.size()];
            SENT.copyInto(lines);
            return lines;
        }
    }

    public static void clearSent() {
        SENT.removeAllElements();
    }

    public Message newMessage(String type) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("unsupported message type: " + type);
        }
        Text message = new Text();
        message.setAddress(url);
        return message;
    }

    public void send(Message msg) throws IOException {
        if (failing) {
            throw new IOException("SMS stand-in set to fail");
        }
        String address = msg.getAddress() != null ? msg.getAddress() : url;
        String number = address.startsWith("sms://") ? address.substring(6) : address;
        String text = msg instanceof TextMessage ? ((TextMessage) msg).getPayloadText() : "";
        String line = number + "\t" + text;
        SENT.addElement(line);
        System.out.println("SMS " + line);
        String log = System.getProperty("map.sms.log");
        if (log != null) {
            synchronized (SENT) {
                Writer out = new OutputStreamWriter(new FileOutputStream(log, true), "UTF-8");
                try {
                    out.write(line + "\n");
                } finally {
                    out.close();
                }
            }
        }
    }

    public void close() {
    }

    private static final class Text implements TextMessage {
        private String address;
        private String payload;

        public String getAddress() {
            return address;
        }

        public void setAddress(String addr) {
            address = addr;
        }

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String data) {
            payload = data;
        }
    }
}
