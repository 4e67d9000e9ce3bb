package unnamed;

/**
 * Run by MessageSender on its own thread once an SMS has been sent, or once sending failed.
 */
interface SmsCallback {
	void invoke();
}
