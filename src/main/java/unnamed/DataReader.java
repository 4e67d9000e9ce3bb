package unnamed;

/**
 * Reads big-endian values from a byte array, in DataInputStream order, at a position that seek
 * moves anywhere. Nothing throws a checked exception: reading past the end throws
 * ArrayIndexOutOfBoundsException. Strings are a u16 byte length followed by modified UTF-8, as
 * DataOutputStream.writeUTF writes them.
 *
 * It also holds the two text codings the resources and records use: UTF-8 for the text files and
 * the one-byte-per-character VISCII code page (RFC 1456) for the user place records, which store
 * every precomposed Vietnamese letter in one byte.
 */
public final class DataReader {
    private byte[] data;
    private int pos;

    // VISCII bytes 0x80..0xFF
    private static final String VISCII_HIGH = "\u1ea0\u1eae\u1eb0\u1eb6\u1ea4\u1ea6\u1ea8\u1eac\u1ebc\u1eb8\u1ebe\u1ec0\u1ec2\u1ec4\u1ec6\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u1ee2\u1eda\u1edc\u1ede\u1eca\u1ece\u1ecc\u1ec8\u1ee6\u0168\u1ee4\u1ef2\u00d5\u1eaf\u1eb1\u1eb7\u1ea5\u1ea7\u1ea9\u1ead\u1ebd\u1eb9\u1ebf\u1ec1\u1ec3\u1ec5\u1ec7\u1ed1\u1ed3\u1ed5\u1ed7\u1ee0\u01a0\u1ed9\u1edd\u1edf\u1ecb\u1ef0\u1ee8\u1eea\u1eec\u01a1\u1edb\u01af\u00c0\u00c1\u00c2\u00c3\u1ea2\u0102\u1eb3\u1eb5\u00c8\u00c9\u00ca\u1eba\u00cc\u00cd\u0128\u1ef3\u0110\u1ee9\u00d2\u00d3\u00d4\u1ea1\u1ef7\u1eeb\u1eed\u00d9\u00da\u1ef9\u1ef5\u00dd\u1ee1\u01b0\u00e0\u00e1\u00e2\u00e3\u1ea3\u0103\u1eef\u1eab\u00e8\u00e9\u00ea\u1ebb\u00ec\u00ed\u0129\u1ec9\u0111\u1ef1\u00f2\u00f3\u00f4\u00f5\u1ecf\u1ecd\u1ee5\u00f9\u00fa\u0169\u1ee7\u00fd\u1ee3\u1eee";
    // the six control codes VISCII gives to letters, and those letters
    private static final String VISCII_LOW_CODES = "\u0002\u0005\u0006\u0014\u0019\u001e";
    private static final String VISCII_LOW = "\u1eb2\u1eb4\u1eaa\u1ef6\u1ef8\u1ef4";

    public DataReader(byte[] data) {
        this.data = data;
        this.pos = 0;
    }

    public final void seek(int position) {
        this.pos = position;
    }

    public final byte readByte() {
        return this.data[this.pos++];
    }

    public final short readShort() {
        int hi = this.data[this.pos] & 0xff;
        int lo = this.data[this.pos + 1] & 0xff;
        this.pos += 2;
        return (short) ((hi << 8) | lo);
    }

    public final int readInt() {
        int v = ((this.data[this.pos] & 0xff) << 24) | ((this.data[this.pos + 1] & 0xff) << 16)
                | ((this.data[this.pos + 2] & 0xff) << 8) | (this.data[this.pos + 3] & 0xff);
        this.pos += 4;
        return v;
    }

    public final String readString() {
        int length = readShort() & 0xffff;
        if (this.pos + length > this.data.length) {
            throw new ArrayIndexOutOfBoundsException(this.pos + length);
        }
        String s = decodeUtf8(this.data, this.pos, length);
        this.pos += length;
        return s;
    }

    /**
     * Decodes UTF-8, and with it modified UTF-8 (0xC0 0x80 gives U+0000). A four-byte sequence
     * gives a surrogate pair; a malformed byte gives U+FFFD.
     */
    public static String decodeUtf8(byte[] b, int offset, int length) {
        StringBuffer sb = new StringBuffer(length);
        int end = offset + length;
        int i = offset;
        while (i < end) {
            int c = b[i++] & 0xff;
            if (c < 0x80) {
                sb.append((char) c);
            } else if ((c & 0xe0) == 0xc0 && i < end) {
                sb.append((char) (((c & 0x1f) << 6) | (b[i++] & 0x3f)));
            } else if ((c & 0xf0) == 0xe0 && i + 1 < end) {
                sb.append((char) (((c & 0x0f) << 12) | ((b[i] & 0x3f) << 6) | (b[i + 1] & 0x3f)));
                i += 2;
            } else if ((c & 0xf8) == 0xf0 && i + 2 < end) {
                int cp = ((c & 0x07) << 18) | ((b[i] & 0x3f) << 12) | ((b[i + 1] & 0x3f) << 6) | (b[i + 2] & 0x3f);
                i += 3;
                cp -= 0x10000;
                sb.append((char) (0xd800 + (cp >> 10)));
                sb.append((char) (0xdc00 + (cp & 0x3ff)));
            } else {
                sb.append('\ufffd');
            }
        }
        return sb.toString();
    }

    /**
     * One byte per character, VISCII: len bytes from pos give len characters.
     */
    public static String decodeViscii(byte[] b, int pos, int len) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            int c = b[pos + i] & 0xff;
            int low;
            if (c >= 0x80) {
                chars[i] = VISCII_HIGH.charAt(c - 0x80);
            } else if ((low = VISCII_LOW_CODES.indexOf((char) c)) >= 0) {
                chars[i] = VISCII_LOW.charAt(low);
            } else {
                chars[i] = (char) c;
            }
        }
        return new String(chars);
    }

    /**
     * Writes the first len characters of s from pos, one VISCII byte each. A character VISCII
     * lacks is written as '?'.
     */
    public static void encodeViscii(String s, int len, int pos, byte[] b) {
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            int k;
            if (c < 0x80 && VISCII_LOW_CODES.indexOf(c) < 0) {
                b[pos + i] = (byte) c;
            } else if ((k = VISCII_HIGH.indexOf(c)) >= 0) {
                b[pos + i] = (byte) (0x80 + k);
            } else if ((k = VISCII_LOW.indexOf(c)) >= 0) {
                b[pos + i] = (byte) VISCII_LOW_CODES.charAt(k);
            } else {
                b[pos + i] = (byte) '?';
            }
        }
    }
}
