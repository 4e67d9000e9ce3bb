/*
 * Holds message bytes in an array with one cursor for writing and reading, plus a length that
 * tracks the furthest position written. writeByte never grows the array, so writers call
 * ensureCapacity first, as GameClient does before raw byte writes.
 */
package unnamed;

import multime.MultiME;

public final class PacketBuffer {
		/**
		 * Backing array, which may be longer than the valid length.
		 */
		private byte[] bufData;

		private int nBufPos;
		private int nBufLen;

		static {
			MultiME.classLoaded("bo");
		}

		/**
		 * Starts with room for 32 bytes and a length of 0.
		 */
		public PacketBuffer() {
			this.bufData = new byte[32];
			this.nBufPos = 0;
		}

		/**
		 * Wraps the given array itself, not a copy, with the cursor at 0 for reading.
		 */
		public PacketBuffer(byte[] data) {
			this.bufData = data;
			this.nBufPos = 0;
			this.nBufLen = data.length;
		}

		public final void writeByte(byte value) {
			this.bufData[this.nBufPos++] = value;
			// Length only grows, so writing over earlier bytes keeps it.
			if (this.nBufPos > this.nBufLen) {
				this.nBufLen = this.nBufPos;
			}

		}

		/**
		 * Grows to exactly the needed size and copies only the valid bytes; at position 32 in a
		 * 32-byte array, ensureCapacity(8) makes it 40 bytes.
		 */
		public final void ensureCapacity(int extra) {
			if (this.nBufPos + extra > this.bufData.length) {
				byte[] grown = new byte[this.nBufPos + extra];
				System.arraycopy(this.bufData, 0, grown, 0, this.nBufLen);
				this.bufData = grown;
			}

		}

		/**
		 * Shares the cursor with writeByte.
		 */
		public final byte readByte() {
			return this.bufData[this.nBufPos++];
		}

		/**
		 * Returns the internal array; only the first getLength() bytes are valid.
		 */
		public final byte[] getBuffer() {
			return this.bufData;
		}

		public final int getLength() {
			return this.nBufLen;
		}

		public static void staticClinitSuperClone() {
			MultiME.classLoaded("bo");
		}

		public static void staticSuperCleaningRoutine() {
		}
	}
