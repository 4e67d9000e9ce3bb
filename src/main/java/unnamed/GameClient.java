/*
 * Runs the client's requests to the map server as a small state machine on short-lived background
 * threads. Each request method stores its inputs as strings in args, sets state to a request code
 * and countdown to 10000, then starts a thread that runs run(). run() sends the request on its
 * first pass, connecting first for login and register. It then ticks until a reply callback resets
 * state to 0, or until the countdown runs out and a failure dialog shows. Replies arrive through
 * SessionHandler, which the constructor binds to this client, so state, countdown and args are
 * shared by the requesting, request and message-reading threads.
 */
package unnamed;

import multime.MultiME;

public final class GameClient implements Runnable {
    
    	/**
    	 * Owner that supplies the current map id, the place list that onPlaceList fills, and
    	 * status and online display.
    	 */
    	GameApp parent;
        /**
         * Current request: 0 idle, 1 login, 2 register, 3 logout, 4 search, 5 upload, 6
         * disconnect. run() stops once it is 0, and most callbacks act only while it still matches
         * their request.
         */
        private int state;
	/**
	 * Arguments of the pending request as strings, by position; there are ten slots and search
	 * uses the most, seven.
	 */
	private String[] args;
	/**
	 * Ticks left before the pending request counts as failed; a value of exactly 10000 marks the
	 * first pass, the only one that sends.
	 */
	private int countdown;
	/**
	 * Radius and center of the last search, kept so its results can be shown when the reply
	 * arrives.
	 */
	private int searchRadius;
	private int x;
	private int y;
	/**
	 * Set by callers: when true, a search reply only reports its count and marks the parent
	 * online; otherwise the results are shown on the game screen.
	 */
	public boolean busy;
	boolean loggedIn;
	/**
	 * Session string from the login reply; the logout request sends it back.
	 */
	private String session;
	String userName;
	String password;
        /**
         * Cost reported by the server for cost id 0.
         */
        public long searchCost;
        /**
         * Seven price labels; priceCodes holds the matching code at the same index, so index 5
         * pairs "10000 Huni" with "8613".
         */
        public static String[] prices;
        public static String[] priceCodes;

	static {
		MultiME.classLoaded("bp");
		prices = new String[]{"1000 Huni","2000 Huni","3000 Huni","4000 Huni","5000 Huni","10000 Huni","15000 Huni"};
		priceCodes = new String[]{"8113","8213","8313", "8413", "8513", "8613", "8713"};
	}
	
	/**
	 * Binds this client as the receiver of every reply for SessionHandler.type. Because the client
	 * reference in SessionHandler is static, constructing another GameClient moves all replies to
	 * the newer one.
	 */
	public GameClient(GameApp parent) {
		this.state = 0;
		this.loggedIn = false;
		this.session = "";
		this.userName = "";
		this.password = "";
		this.args = new String[10];
		this.countdown = 0;
		 this.parent = parent;
		 NetworkManager.registerHandler(SessionHandler.type, SessionHandler.getInstance());
		 SessionHandler.setClient(this);
		
	}

	/**
	 * Request loop run by every thread from startThread(). Each pass runs the current state's
	 * case, then sleeps 10 ms, so the 10000 ticks last about 10000 × 10 ms plus the pauses inside
	 * the cases.
	 */
	public final void run() {
		while (true) {
                    // State 0, set by a callback or by a finished case, ends this thread.
                    if (this.state == 0) {
                        break;
                    }
                    switch (this.state) {
                        case 1:
                            GameClient client = this;
                            // Only the first pass sends; later passes just count down while
                            // waiting for onLogin or onLoginFailed.
                            if (this.countdown == 10000) {
                                try {
			MultiME.out.println("try to connect");
			NetworkManager.connect(serverHost(), serverHost(), 22886);
				} catch (Exception e) {
					e.printStackTrace();
				}

			// Gives the connection a second to come up before checking it.
			sleep(1000L);
			if (NetworkManager.isConnected()) {
				String nameArg = this.args[0];
				String passwordArg = this.args[1];
				String deviceArg = this.args[2];
				String loginPassword = passwordArg;
				String loginName = nameArg;
				// Login fields: encoded name, password and device id, the int 1, then three fixed
				// strings.
				Message2 login = new Message2(90, 23);
				MessageIO.writeUtf(StringCodec.encode(loginName), login);
				MessageIO.writeUtf(StringCodec.encode(loginPassword), login);
				MessageIO.writeUtf(StringCodec.encode(deviceArg), login);
				MessageIO.writeInt(1, login);
			
				MessageIO.writeUtf("Status String", login);
                                MessageIO.writeUtf("106.1", login);
                                MessageIO.writeUtf("10.7", login);
				NetworkManager.send(login);
				MultiME.out.println("Login message sent");
                }else {
				// After a failed connection the decrement below turns 0 into -1, so the failure
				// dialog shows on this same pass rather than after the whole countdown.
				this.countdown = 0;
				NetworkManager.disconnect();
                }
			}

			// Timeout check, repeated in cases 2, 4, 5 and 6: on reaching 0 the dialog shows for
			// two seconds and the request ends.
			--client.countdown;
			if (client.countdown <= 0) {
				AppController.getDisplay().showDialog(new String[]{Localization.getConnectionFail()}, null, null, null, false);
				sleep(2000L);
				AppController.getDisplay().hideDialog();
				client.state = 0;
			}
			break;
                        case 2:
			client = this;
			if (this.countdown == 10000) {
				NetworkManager.connect(serverHost(), serverHost(), 22886);
				sleep(1000L);
				if (NetworkManager.isConnected()) {
					String nameArg = this.args[0];
					String passwordArg = this.args[1];
					// Byte.parseByte accepts only -128 to 127, so a device id from register()
					// outside that range throws NumberFormatException on this thread.
					byte deviceByte = Byte.parseByte(this.args[2]);
					String smsNumberArg = this.args[3];
					int registerCode = 1986;
					byte deviceValue = deviceByte;
					String smsNumber = smsNumberArg;
					String registerPassword = passwordArg;
					String registerName = nameArg;
					// Register fields: encoded name and password, the SMS number unencoded, the
					// device id as one raw byte, then the int 1986.
					Message2 register = new Message2(89, 23);
					MessageIO.writeUtf(StringCodec.encode(registerName), register);
					MessageIO.writeUtf(StringCodec.encode(registerPassword), register);
					MessageIO.writeUtf(smsNumber, register);
					register.getBuffer().ensureCapacity(1);
					register.getBuffer().writeByte(deviceValue);
					MessageIO.writeInt(registerCode, register);
					NetworkManager.send(register);
					MultiME.out.println("registered");
					
				} else {
					// As in login, a failed connection fails the request on this same pass.
					this.countdown = 0;
				}
			}

			--client.countdown;
			if (client.countdown <= 0) {
				AppController.getDisplay().showDialog(new String[]{Localization.getConnectionFail()}, null, null, null, false);
				sleep(2000L);
				AppController.getDisplay().hideDialog();
				client.state = 0;
			}
				break;
			case 3:
			client = this;
			// Logout waits for no reply: it sends the session, shows the signed-out notice and
			// ends without using countdown.
			this.loggedIn = false;
			String session = client.session;
			Message2 logoutMessage = new Message2(95, 23);
			MessageIO.writeUtf(session, logoutMessage);
			NetworkManager.send(logoutMessage);
			client.notifyStatus();
			client.state = 0;
				break;
			case 4:
			client = this;
			if (this.state == 4 && client.countdown == 10000) {
				String wordArg = this.args[0];
				// Arguments are parsed back from the strings that search() stored; the map id is
				// read from the parent at send time.
				int pageArg = Integer.parseInt(this.args[1]);
				String mapNameArg = this.parent.world.mapId;
				int radiusArg = Integer.parseInt(this.args[2]);
				int xArg = Integer.parseInt(this.args[3]);
				int yArg = Integer.parseInt(this.args[4]);
				int categoryArg = Integer.parseInt(this.args[5]);
				int forceArg = Integer.parseInt(this.args[6]);
				// A stored 1 means a forced search; any other value is false.
				boolean forceFlag = forceArg == 1;
				String xText = Coordinates.formatCoord(xArg);
				String yText = Coordinates.formatCoord(yArg);
				int category = categoryArg;
				boolean force = forceFlag;
				String yCoord = yText;
				String xCoord = xText;
				int radius = radiusArg;
				String mapName = mapNameArg;
				int page = pageArg;
				String word = wordArg;
				MultiME.out.println(new StringBuffer("search in radius : ").append(xCoord).append(" ").append(yCoord).append("radius : ").append(radius).append(" type : ").append(category).toString());
				// Field order: category, word, map name, page, PlaceCache.maxEntries,
				// radius, x and y as text, a force byte of 1 or 0, then the int 0.
				Message2 search = new Message2(125, 23);
				MessageIO.writeInt(category, search);
				MessageIO.writeUtf(word, search);
				MessageIO.writeUtf(mapName, search);
				MessageIO.writeInt(page, search);
				MessageIO.writeInt(PlaceCache.maxEntries, search);
				MessageIO.writeInt(radius, search);
				MessageIO.writeUtf(xCoord, search);
				MessageIO.writeUtf(yCoord, search);
				search.getBuffer().ensureCapacity(1);
				search.getBuffer().writeByte((byte)(force ? 1 : 0));
				MessageIO.writeInt(0, search);
				NetworkManager.send(search);
				MultiME.out.println(new StringBuffer("mapName : ").append(this.parent.world.mapId).toString());
			}

			--client.countdown;
			if (client.countdown <= 0) {
				AppController.getDisplay().showDialog(new String[]{new StringBuffer(String.valueOf(Localization.getSearch())).append(" ").append(Localization.getFail()).toString()}, null, null, null, false);
				sleep(2000L);
				AppController.getDisplay().hideDialog();
				client.state = 0;
			}
				break;
			case 5:
			client = this;
			if (client.countdown == 10000) {
				// The sender is the name from the last login() call, empty before any login.
				String senderArg = client.userName;
				String nameArg = this.args[0];
				String descrArg = this.args[1];
				String addressArg = this.args[2];
				// x and y were already formatted by uploadPlace(), so they are sent as stored.
				String xArg = this.args[3];
				String yArg = this.args[4];
				String mapNameArg = this.parent.world.mapId;
                               
				String yCoord = yArg;
				String xCoord = xArg;
				String address = addressArg;
				String descr = descrArg;
				String name = nameArg;
				String sender = senderArg;
				Message2 upload = new Message2(91, 23);
				MessageIO.writeUtf(sender, upload);
				MessageIO.writeUtf(name, upload);
                                MultiME.out.println("descr : " + descr);
                                MessageIO.writeUtf(descr, upload);
                                MultiME.out.println("address : " + address);
                                MessageIO.writeUtf(address, upload);
				MessageIO.writeUtf(xCoord, upload);
				MessageIO.writeUtf(yCoord, upload);
				MessageIO.writeInt(0, upload);
				MessageIO.writeUtf(mapNameArg, upload);
				NetworkManager.send(upload);
			}

			--client.countdown;
			if (client.countdown <= 0) {
				AppController.getDisplay().showDialog(new String[]{new StringBuffer(String.valueOf(Localization.getUploadPlaces())).append(" ").append(Localization.getFail()).toString()}, null, null, null, false);
				sleep(2000L);
				AppController.getDisplay().hideDialog();
				client.state = 0;
			}
				break;
			case 6:
			client = this;
			if (client.countdown == 10000) {
				// Sends command 127 with no body, then waits for any callback to reset state.
				NetworkManager.send(new Message2(127, 23));
			}

			--client.countdown;
			if (client.countdown <= 0) {
				AppController.getDisplay().showDialog(new String[]{Localization.getConnectionFail()}, null, null, null, false);
				sleep(2000L);
				AppController.getDisplay().hideDialog();
				client.state = 0;
			}
			}
			sleep(10L);
	        }
		// Leaves the client idle, ready for the next request method.
		this.countdown = 0;
		this.state = 0;
	}

	/**
	 * Ignores client and pauses the calling thread.
	 */
	static void sleep(GameClient client, long millis) {
		sleep(millis);
	}

	/**
	 * The server host: the system property map.server (every run and test sets 127.0.0.1), else
	 * the code's own address. The port is fixed in NetworkManager.
	 */
	private static String serverHost() {
		String host = System.getProperty("map.server");
		return host != null ? host : "203.0.113.10";
	}

	/**
	 * userName is kept for later uploads and location messages as well as for the login message;
	 * an exception while starting is printed, not thrown.
	 */
	public final void login(String userName, String password, String deviceId) {
		try {
			this.userName = userName;
			this.password = password;
			this.state = 1;
			this.args[0] = userName;
			this.args[1] = password;
			this.args[2] = deviceId;
			this.countdown = 10000;
			this.startThread();
		} catch (Exception e) {
			e.printStackTrace();
                }
            }
	

	/**
	 * Logout does not connect; it sends over whatever connection is already open.
	 */
	public final void logout() {
		this.state = 3;
		this.startThread();
	}
/**
 * Clears loggedIn and shows the signed-out notice for two seconds, blocking the calling thread.
 */
private void notifyStatus() {
	this.loggedIn = false;
	AppController.getDisplay().showDialog(new String[]{Localization.getSignedOut()}, null, null, null, false);
	sleep(2000L);
	AppController.getDisplay().hideDialog();
}

	public final void register(String userName, String password, int deviceId, String numberToSendSms) {
		this.args[0] = userName;
		this.args[1] = password;
		this.args[2] = Integer.toString(deviceId);
		this.args[3] = numberToSendSms;
		this.state = 2;
		this.countdown = 10000;
		this.startThread();
	}

	public final void uploadPlace(String name, String description, String address, int x, int y) {
		this.state = 5;
		this.args[0] = name;
		this.args[1] = description;
		this.args[2] = address;
		this.args[3] = Coordinates.formatCoord(x);
		this.args[4] = Coordinates.formatCoord(y);
		MultiME.out.println(new StringBuffer("upload place : ").append(this.args[3]).append(" ").append(this.args[4]).toString());
		this.countdown = 10000;
		this.startThread();
	}

	/**
	 * Calling again while a request runs overwrites args and restarts countdown; the older thread
	 * keeps looping on the same fields.
	 */
	public final void search(String word, int page, int radius, int centerX, int centerY, int category, boolean forceSearch) {
		this.state = 4;
		this.args[0] = word;
		this.args[1] = Integer.toString(page);
		this.args[2] = Integer.toString(radius);
		this.args[3] = Integer.toString(centerX);
		this.args[4] = Integer.toString(centerY);
		this.args[5] = Integer.toString(category);
		this.args[6] = Integer.toString(forceSearch ? 1 : 0);
		this.searchRadius = radius;
		this.x = centerX;
		this.y = centerY;
		this.countdown = 10000;
		this.startThread();
	}

	/**
	 * Failure shows the connection-failure dialog after the countdown.
	 */
	public final void disconnect() {
		this.state = 6;
		this.countdown = 10000;
		this.startThread();
	}

	/**
	 * Sent at once on the calling thread, with no state or timeout; fields are sender, the 8-byte
	 * id, an empty string and action. An id of 258 goes out as six zero bytes, then 1 and 2.
	 */
	public final void sendLocation(long placeId, int action) {
		String empty = "";
		String sender = this.userName;
		Message2 location = new Message2(117, 23);
		MessageIO.writeUtf(sender, location);
		// the long is written big-endian, one byte at a time
		location.getBuffer().ensureCapacity(8);
		for (int shift = 7; shift >= 0; --shift) {
			location.getBuffer().writeByte((byte) (placeId >> (shift << 3)));
		}
		MessageIO.writeUtf(empty, location);
		MessageIO.writeInt(action, location);
		NetworkManager.send(location);
	}

	public final void sendSms(String text, String number, final SmsCallback callbackSuccess, final SmsCallback callbackFailure) {
			String address = new StringBuffer("sms://").append(number).toString();
			MultiME.out.println(new StringBuffer(" sms string : ").append(text).toString());
			
			MultiME.out.println(new StringBuffer("to : ").append(number).toString());
			AppController.getDisplay().showDialog(new String[]{Localization.getSendSms()}, null, null, null, true);
                        new Thread(new MessageSender(this, address, text, callbackSuccess, callbackFailure)).start();
	}

	/**
	 * Each request gets a fresh thread running run().
	 */
	private void startThread() {
		(new Thread(this)).start();
	}

	/**
	 * Reached through SessionHandler.disconnect when the connection drops.
	 */
	public final void stop() {
		this.notifyStatus();
	}

	/**
	 * Ignored unless a login is pending; info and status are not used. It shows a two-second
	 * notice on the calling thread, replaces the current screen with the game screen and ends the
	 * request.
	 */
	public final void onLogin(String session, String info, byte status) {
		if (this.state == 1) {
			this.session = session;
			this.loggedIn = true;
			AppController.getDisplay().showDialog(new String[]{new StringBuffer(String.valueOf(Localization.getLogin())).append(" ").append(Localization.getSuccess()).toString()}, null, null, null, false);
			sleep(2000L);
			AppController.getDisplay().hideDialog();
			AppController.getDisplay().dismiss(AppController.getDisplay().getScreen());
			AppController.getDisplay().setCurrent(GameScreen.getInstance());
			this.state = 0;
		}
	}

	/**
	 * Ignored unless a login is pending; the dialog stays until OK is chosen.
	 */
	public final void onLoginFailed() {
		if (this.state == 1) {
			AppController.getDisplay().showDialog(new String[]{new StringBuffer(String.valueOf(Localization.getLogin())).append(" ").append(Localization.getFail()).toString(), Localization.getCheckCredentials()}, null, null, new Command3(Localization.getOk()), false);
			this.state = 0;
		}
	}

	public final void onRegistered() {
		if (this.state == 2) {
			AppController.getDisplay().showDialog(new String[]{new StringBuffer(String.valueOf(Localization.getRegister())).append(" ").append(Localization.getSuccess()).toString()}, null, null, new Command3(Localization.getOk()), false);
			this.state = 0;
		}
	}

	public final void onRegisterFailed() {
		if (this.state == 2) {
			AppController.getDisplay().showDialog(new String[]{new StringBuffer(String.valueOf(Localization.getRegister())).append(" ").append(Localization.getFail()).toString(), Localization.getUsernameTaken()}, null, null, new Command3(Localization.getOk()), false);
			this.state = 0;
		}
	}

	/**
	 * Handles a search reply only while a search is pending. The message holds a count sent as a
	 * long and cast to int, then that many records, then a trailing int that is read and dropped.
	 */
	public final void onPlaceList(Message2 message) {
		if (this.state == 4) {
		int count =  (int) MessageIO.readLong(message);
                MultiME.out.println("numOfPlace : "+count);

			if (count > 0) {
				// A non-empty reply starts a new page: lastIndex advances, recordCount restarts at
				// 0 and pageCount becomes the count.
				this.parent.world.places.lastIndex++;
				this.parent.world.places.recordCount = 0;
				this.parent.world.places.pageCount = count;
				
				for (int i = 0; i < count; ++i) {
					long placeId = MessageIO.readLong(message);
					String placeName = MessageIO.readUtf(message);
					String description = MessageIO.readUtf(message);
					String address = MessageIO.readUtf(message);
					// Coordinate text is parsed and turned into screen positions; the short cast
					// wraps values outside -32768 to 32767, so 40000 becomes -25536.
					int screenX = Coordinates.coordToScreenX(Coordinates.parseCoord(MessageIO.readUtf(message)));
					int screenY = Coordinates.coordToScreenY(Coordinates.parseCoord(MessageIO.readUtf(message)));
					String remark = MessageIO.readUtf(message);
					int placeKind = MessageIO.readInt(message);
					this.parent.world.places.addRecord(placeId, placeName, description, address, (short) screenX, (short) screenY, remark, placeKind);
				}

				MessageIO.readInt(message);
				AppController.getDisplay().hideDialog();
				if (this.busy) {
					this.parent.setOnline(true);
					AppController.getDisplay().showDialog(new String[]{new StringBuffer(String.valueOf(Localization.getSearchResultCount())).append(" : ").append(count).toString()}, null, null, new Command3(Localization.getOk()), false);
				} else {
					GameScreen.getInstance().showPlaceResults(this.searchRadius, this.x, this.y);
				}
			} else {
				// An empty reply shows a zero count for three seconds and leaves the place list
				// unchanged.
				AppController.getDisplay().showDialog(new String[]{new StringBuffer(String.valueOf(Localization.getSearchResultCount())).append(" : ").append(0).toString()}, null, null, null, false);
				sleep(3000L);
				AppController.getDisplay().hideDialog();
			}

			// Either way the search ends here, which stops run().
			this.state = 0;
		}

	}

	public final void onPrompt(int code) {
		// Code 0 means the transaction failed and 1 offers a top-up; any other code shows nothing.
		// Either way the request is answered, so its thread stops rather than fail 100 s later.
		this.state = 0;
		switch(code) {
			case 0:
			AppController.getDisplay().showDialog(new String[]{Localization.getTransactionFail()}, null, null, new Command3(Localization.getOk()), false);
			break;
			case 1:
			ReturnToMenuAction action = new ReturnToMenuAction(this);
			Command3 payCommand;
			(payCommand = new Command3(Localization.getPay())).setListener(action);
			AppController.getDisplay().showDialog(new String[]{Localization.getNotEnoughMoney(), Localization.getPleaseTopUp()}, new Command3(Localization.getCancel()), null, payCommand, false);
		}

	}

	/**
	 * Shows the balance on the game screen and ends the pending request whatever its kind.
	 */
	public final void onBalance(long balance) {
		String text = new StringBuffer(String.valueOf(Localization.getRemainingBalance())).append(" ").append(balance).append(" ").append(Localization.getHuni()).toString();
		GameScreen screen = GameScreen.getInstance();
		screen.showText(text);
		this.state = 0;
		AppController.getDisplay().hideDialog();
	}

        /**
         * Only cost id 0 is stored; other ids are just logged.
         */
        public final void onSearchCost(int id, long cost) {
            if(id==0)
                this.searchCost = cost;
            MultiME.out.println("the search cost : "+cost);
	}

	/**
	 * Ends the pending request and offers activation, with OK wired to SendMapAction.
	 */
	public final void onUnactivated() {
		this.state = 0;
		SendMapAction action = new SendMapAction(this);
		Command3 okCommand;
		(okCommand = new Command3(Localization.getOk())).setListener(action);
		AppController.getDisplay().showDialog(new String[]{Localization.getAccountNotActivated(), Localization.getPleaseActivate(), Localization.getActivationFee()}, new Command3(Localization.getCancel()), null, okCommand, true);
	}

	/**
	 * Forwards server text and its value to the parent's status display.
	 */
	public final void onMessage(String text, int value) {
		this.parent.showStatus(text, value);
	}

	/**
	 * An interrupt is printed, and the pause may end early.
	 */
	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only clears state, so a running run() exits on its next pass; countdown is left as it is.
	 */
	public final void reset() {
		this.state = 0;
	}

	/**
	 * Repeats the static initializer's setup.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("bp");
		prices = new String[]{"1000 Huni","2000 Huni","3000 Huni","4000 Huni","5000 Huni","10000 Huni","15000 Huni"};
		priceCodes = new String[]{"8113","8213","8313", "8413", "8513", "8613", "8713"};
	}

	public static void staticSuperCleaningRoutine() {
	}
}
