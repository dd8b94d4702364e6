/*
 * Reads a URL's stream into memory, stopping at end of stream or once max bytes are held, and
 * closes the stream on every path.
 */
package net.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Reads a url's bytes, at most max of them. */
public class UrlReader {

    public static byte[] readBytes(URL url, int max) throws IOException {
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Each read asks only for the room left: with max 10000 the reads request 8192 then
            // 1808; a max of 0 or below reads nothing and returns an empty array.
            for (int n; out.size() < max && (n = in.read(buf, 0, Math.min(buf.length, max - out.size()))) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
