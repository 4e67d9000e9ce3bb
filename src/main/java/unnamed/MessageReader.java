/*
 * Reads framed messages from the network input on its own thread and hands each to the handler
 * registered for its command. readMessage() reads a 4-byte big-endian length, two 4-byte type
 * fields and the payload, and returns null on end of stream or a length under 8. run() loops while
 * the connection is up and stops on null or an exception. If the connection is still marked up
 * when it stops, it tells the last used handler to disconnect and resets the connection; either
 * way it then sets NetworkManager.closing.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import multime.MultiME;

final class MessageReader implements Runnable {
	static {
		MultiME.classLoaded("bm");
	}

	public final void run() {
		MultiME.out.println("run called");
            try{
		// An exception in reading or in a handler leaves the loop through the catch below.
		while (NetworkManager.isConnected()) {
			Message2 m;	

			MultiME.out.println("now running , continue to read message");
			if ((m = this.readMessage()) != null) {
				Integer command;
				// If no handler is registered for a command, session stays null and the
				// message is dropped, but reading continues.
				MessageHandler handler = (MessageHandler) NetworkManager.getHandlers().get(command = new Integer(m.getCommand()));
                                
                                // NetworkManager.session keeps the handler of the latest message,
                                // and that handler is the one told to disconnect when reading
                                // stops.
                                NetworkManager.session = handler;
				MultiME.out.println("message not null");
				if (NetworkManager.session != null) {
                                    NetworkManager.session.handle(m);
					MultiME.out.println("process message");
				} else {
					MultiME.out.println("message handler is null");
				}
                        
			} else {
				break;
			}
		}
                    }catch(Exception e){
                        e.printStackTrace();
                    }
		
		// Cleanup runs only when the loop ended with the connection still marked up.
		if (NetworkManager.connected) {
				if (NetworkManager.session != null) {
					NetworkManager.session.disconnect();
				}

				if (NetworkManager.getSocket() != null) {
					NetworkManager.resetConnection();
				}
		}

		NetworkManager.closing = true;
	}

	// Reads one message: total length, message type, command type, then the payload.
	private Message2 readMessage() throws IOException {
		// Each field is read into buff until the needed bytes arrive; a first read of -1 leaves
		// the count at -1, which ends the loop and makes this method return null.
		int total = 0;
                InputStream inStream = NetworkManager.inputStream;
                byte[] buff = null;
                Message2 msg = null;
            buff = new byte[NetworkManager.getHeaderFieldSize()];
		int headerRead = 0;
                int len =buff.length;
                while(headerRead>-1&&headerRead<len){
                    headerRead+= inStream.read(buff, headerRead, (len-headerRead));                             
                }
            if(headerRead==-1){
                MultiME.out.println("return null in read len");
               
                return null;
            }
                        
            // The length counts the two type fields plus the payload.
            total = readInt(buff);
            for(int i=0;i<4;i++){
                MultiME.out.print(buff[i]+" ");
            }
                        
            int messageType = 0;
           
            while(messageType>-1&&messageType<4){
                    messageType+= inStream.read(buff, messageType, (len-messageType));     
                }
            for(int i=0;i<4;i++){
                MultiME.out.print(buff[i]+" ");
            }
            if(messageType==-1){
                MultiME.out.println("return null in read message type ");
                
                return null;
            }
                 
			// readInt takes the first four bytes of buff as the message type.
			messageType = readInt(buff);
		
                        int commandType = 0;
                        while(commandType>-1&&commandType<4){
                            commandType+=inStream.read(buff, commandType, (len-commandType));
                         }
                        for(int i=0;i<4;i++){
                            MultiME.out.print(buff[i]+" ");
                        }
                        if(commandType==-1){
                            MultiME.out.println("return null in read command type");
                           
                            return null;
                        }
			commandType = readInt(buff);
			byte[] data;
		
			// A length of 20 gives a 12-byte payload; a length under 8 returns null, which ends
			// run().
			int dataLength = total - 8;
			if (dataLength < 0) {
                            MultiME.out.println("return null in read data");
                            return null;
			}
			// the payload is collected as it arrives, so memory grows only with the bytes actually received
			ByteArrayOutputStream dataStream = new ByteArrayOutputStream(Math.min(dataLength, 1024));
			// Chunks are at most 1024 bytes; with an empty payload the loop is skipped and data is
			// empty.
			byte[] chunk = new byte[Math.min(dataLength, 1024)];
			total = 0;
                        // A read of 0 leaves total unchanged and the loop reads again; -1 sets
                        // total to -1 to stop.
                        while(total>-1&&total<dataLength){
                            int readSize = inStream.read(chunk, 0, Math.min(chunk.length, dataLength-total));
                            if(readSize>0){
                                dataStream.write(chunk, 0, readSize);
                                total+=readSize;
                            }
                            else if(readSize<0)
                                total=-1;
                        }
                        if(total==-1){
                            MultiME.out.println("return null in read data");
                            return null;
                        }
			data = dataStream.toByteArray();
			
                    // the length field, the two 4-byte type fields and the payload
                    NetworkManager.receivedCount += (len+8+total);
			// total now equals the payload length.
			msg = new Message2(messageType, commandType, data);
                        
                return msg;
	}

	/**
	 * Big-endian: bytes 0, 0, 1, 2 give 258; the 255 mask stops a negative byte from setting the
	 * high bits.
	 */
	private static int readInt(byte[] bytes) {
		int value = 0;

		for (int i = 0; i < 4; ++i) {
			value <<= 8;
			value |= 255 & bytes[i];
		}

		return value;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("bm");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
