package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * Resource, image and record store access for side A. A record store holds one record, the whole
 * saved data. Record bytes are big-endian shorts and one-byte characters (VISCII).
 */
public final class FileLoader {

    /**
     * The resource at path (for example "/ENG_help.txt") as UTF-8 text, or null if it cannot be
     * read.
     */
    public static String load(String path) {
        try {
            byte[] data = readResource(path);
            int start = 0;
            // skip a byte order mark
            if (data.length >= 3 && (data[0] & 0xff) == 0xef && (data[1] & 0xff) == 0xbb && (data[2] & 0xff) == 0xbf) {
                start = 3;
            }
            return DataReader.decodeUtf8(data, start, data.length - start);
        } catch (IOException e) {
            MultiME.out.println("cannot read " + path + ": " + e);
            return null;
        }
    }

    /**
     * The whole resource at path. A missing resource throws an IOException.
     */
    public static byte[] readResource(String path) throws IOException {
        InputStream in = FileLoader.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("no resource " + path);
        }
        return readAll(in);
    }

    /**
     * Everything left in the stream, which is then closed.
     */
    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * The image at path, or null if it cannot be read.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            MultiME.out.println("cannot load image " + path + ": " + e);
            return null;
        }
    }

    /**
     * The saved data of the record store name, or null if there is none.
     */
    public static byte[] loadRecord(String name) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            if (store.getNumRecords() == 0) {
                return null;
            }
            return store.getRecord(firstRecordId(store));
        } catch (Exception e) {
            return null;
        } finally {
            closeStore(store);
        }
    }

    /**
     * Replaces the saved data of the record store name, creating the store if needed. Returns
     * false if it cannot be written.
     */
    public static boolean saveRecord(byte[] data, String name) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(firstRecordId(store), data, 0, data.length);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeStore(store);
        }
    }

    private static int firstRecordId(RecordStore store) throws Exception {
        javax.microedition.rms.RecordEnumeration records = store.enumerateRecords(null, null, false);
        try {
            int id = records.nextRecordId();
            while (records.hasNextElement()) {
                id = Math.min(id, records.nextRecordId());
            }
            return id;
        } finally {
            records.destroy();
        }
    }

    private static void closeStore(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    public static int toUnsigned(byte b) {
        return b & 0xff;
    }

    public static short readShort(int pos, byte[] data) {
        return (short) (((data[pos] & 0xff) << 8) | (data[pos + 1] & 0xff));
    }

    public static void writeShort(short value, int pos, byte[] data) {
        data[pos] = (byte) (value >> 8);
        data[pos + 1] = (byte) value;
    }

    /**
     * len one-byte characters from pos.
     */
    public static String readString(int pos, int len, byte[] data) {
        return DataReader.decodeViscii(data, pos, len);
    }

    /**
     * The first len characters of s from pos, one byte each.
     */
    public static void writeString(String s, int len, int pos, byte[] data) {
        DataReader.encodeViscii(s, len, pos, data);
    }
}
