package javax.wireless.messaging;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connection;

/**
 * Stand-in for the Wireless Messaging API (JSR-120) interface of the same name, which the
 * emulator does not serve. Standard signatures; only the members the project calls. The sms://
 * connection behind it is multime.io.SmsConnection.
 */
public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException, InterruptedIOException;
}
