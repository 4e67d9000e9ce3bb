/*
 * Turns session-type replies into calls on one GameClient. The GameClient constructor registers
 * this lazily created singleton with NetworkManager and sets the static client. onMessage then
 * reads each reply's fields in a fixed order and passes them to the matching client callback, and
 * disconnect forwards a dropped connection to the client.
 */
package unnamed;

import multime.MultiME;

public final class SessionHandler extends MessageHandler {
	public static int type;
	/**
	 * Set by the GameClient constructor; the callbacks below need it set first.
	 */
	private static GameClient client;
	private static SessionHandler instance;

	static {
		MultiME.classLoaded("br");
		type = 23;
		instance = null;
	}

	public static void setClient(GameClient client) {
		SessionHandler.client = client;
	}

	/**
	 * Created on first use; after staticSuperCleaningRoutine clears it, the next call makes a new
	 * one.
	 */
	public static SessionHandler getInstance() {
		if (instance == null) {
			instance = new SessionHandler();
		}

		return instance;
	}

	public final void onConnect() {
		MultiME.out.println("ffasdfasdfadf");
	}

	public final void disconnect() {
		MultiME.out.println(" CALL DISCONNECT IN VISKY");
		// Ends in the client's signed-out notice.
		client.stop();
	}

	/**
	 * Fields are read in the exact order the server writes them; codes not listed are ignored.
	 */
	protected final void onMessage(Message2 msg, int messageCode) {
		MultiME.out.println(new StringBuffer("receive message ").append(msg.getType()).toString());
		switch(messageCode) {
			case -20:
			client.onUnactivated();
			break;
			case -5:
			MultiME.out.println("login success");
			// Login reply: session, info, an int that is skipped, then one status byte.
			String session = MessageIO.readUtf(msg);
			MultiME.out.println(new StringBuffer("Bean received : ").append(messageCode).toString());
			String info = MessageIO.readUtf(msg);
			MessageIO.readInt(msg);
			byte status = msg.getBuffer().readByte();
			client.onLogin(session, info, status);
			break;
			case -3:
			client.onRegisterFailed();
			break;
			case -2:
			client.onRegistered();
			break;
			case -1:
			MultiME.out.println("login fail");
			client.onLoginFailed();
			break;
			case 94:
			client.onPlaceList(msg);
			break;
			case 126:
			int code = MessageIO.readInt(msg);
			client.onPrompt(code);
			break;
			case 128:
			long balance = MessageIO.readLong(msg);
			client.onBalance(balance);
			break;
			case 129:
			// Cost reply: an int id, then the cost as a long.
			int costId = MessageIO.readInt(msg);
			long cost = MessageIO.readLong(msg);
			client.onSearchCost(costId, cost);
			        break;
			case 130:
			String text = MessageIO.readUtf(msg);
			int value = MessageIO.readInt(msg);
			client.onMessage(text, value);
		}

	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("br");
		type = 23;
		instance = null;
	}

	/**
	 * Also clears type, which stays 0 until staticClinitSuperClone sets it again.
	 */
	public static void staticSuperCleaningRoutine() {
		type = 0;
		client = null;
		instance = null;
	}
}
