package javax.wireless.messaging;

/**
 * Stand-in for the Wireless Messaging API (JSR-120) interface of the same name, which the
 * emulator does not serve. Standard signatures; only the members the project calls.
 */
public interface Message {

    String getAddress();

    void setAddress(String addr);
}
