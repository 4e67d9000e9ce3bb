package multime.io;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;

/** Stand-in for the MultiME runtime's connector: opens through MIDP's Connector. */
public final class FakeConnector {

    private FakeConnector() {
    }

    public static Connection open(String url) throws IOException {
        if (url.startsWith("sms://")) {
            return new SmsConnection(url); // not served by the emulator; see SmsConnection
        }
        return Connector.open(url);
    }
}
