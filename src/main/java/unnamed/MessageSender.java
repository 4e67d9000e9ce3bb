/*
 * Runnable that sends one SMS text message and reports the outcome. run opens a message connection
 * for the address, builds a text message with the payload and sends it. On success it calls
 * onSuccess, or shows a localized success dialog for 3000 ms when that callback is null. On any
 * exception it does the same with onFailure and a failure dialog, and the finally block closes the
 * connection in every case.
 */
package unnamed;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import multime.MultiME;
import multime.io.FakeConnector;

final class MessageSender implements Runnable {
    private GameClient client;
    private final String address;
    private final String payload;
    private final SmsCallback onSuccess;
    private final SmsCallback onFailure;

    static {
        MultiME.classLoaded("av");
    }

    MessageSender(final GameClient client, final String address, final String payload, final SmsCallback onSuccess, final SmsCallback onFailure) {
        this.client = client;
        this.address = address;
        this.payload = payload;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final void run() {
        MessageConnection connector = null;
        try {
            // The same address string is both opened as the connection and set as the message's
            // destination.
            final TextMessage textMessage = (TextMessage) (connector = (MessageConnection) FakeConnector.open(this.address)).newMessage("text");
            textMessage.setAddress(this.address);
            textMessage.setPayloadText(this.payload);
            connector.send(textMessage);
            // The return inside try still runs the finally block, so the connection is closed
            // after the dialog is hidden.
            if (this.onSuccess == null) {
                AppController.getDisplay().showDialog(new String[]{new StringBuffer(String.valueOf(Localization.getSendSms())).append(" ").append(Localization.getSuccess()).toString()}, null, null, null, false);
                GameClient.sleep(this.client, 3000L);
                AppController.getDisplay().hideDialog();
                return;
            }
            // An exception thrown by onSuccess itself is caught below and leads to the failure
            // path.
            this.onSuccess.invoke();
        }
        catch (final Exception ex) {
            if (this.onFailure == null) {
                AppController.getDisplay().showDialog(new String[]{new StringBuffer(String.valueOf(Localization.getSendSms())).append(" ").append(Localization.getFail()).toString()}, null, null, null, false);
                GameClient.sleep(this.client, 3000L);
                AppController.getDisplay().hideDialog();
                return;
            }
            this.onFailure.invoke();
        }
        finally {
            // the connection is closed whether the send worked or not
            try {
                if (connector != null) {
                    connector.close();
                }
            }
            catch (final Exception ex) {
            }
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("av");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
