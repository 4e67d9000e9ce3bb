package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks a gzip-compressed resource. Data that is not gzip throws an IOException, and the
 * callers then read the resource again and use its bytes as they are.
 */
public final class Decompressor {
    public static byte[] decompress(byte[] data) throws IOException {
        return FileLoader.readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }
}
