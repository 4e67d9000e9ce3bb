package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Side B's resource, image and record store access: the same formats as FileLoader, which does
 * the work.
 */
public final class ResourceUtil {

    /**
     * The resource at path as UTF-8 text, or null if it cannot be read.
     */
    public static String readText(String path) {
        return FileLoader.load(path);
    }

    /**
     * The whole resource at path. A missing resource throws an IOException.
     */
    public static byte[] openResource(String path) throws IOException {
        return FileLoader.readResource(path);
    }

    public static Image loadImage(String path) {
        return FileLoader.loadImage(path);
    }

    public static byte[] loadRecord(String name) {
        return FileLoader.loadRecord(name);
    }

    public static boolean saveRecord(byte[] data, String name) {
        return FileLoader.saveRecord(data, name);
    }

    public static int toUnsigned(byte b) {
        return FileLoader.toUnsigned(b);
    }

    public static short readShort(int pos, byte[] data) {
        return FileLoader.readShort(pos, data);
    }

    public static void writeShort(short value, int pos, byte[] data) {
        FileLoader.writeShort(value, pos, data);
    }

    public static String readString(int pos, int len, byte[] data) {
        return FileLoader.readString(pos, len, data);
    }

    public static void writeString(String s, int len, int pos, byte[] data) {
        FileLoader.writeString(s, len, pos, data);
    }
}
