/*
 * Compresses and decompresses whole byte arrays in memory in the GZIP format. A null input is
 * returned unchanged by either method.
 */
package com.x.mvp.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {

    public static byte[] compress(byte[] data) throws IOException {
        byte[] output = data;
        if (null != data) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(os);
            gos.write(data);
            // finish writes the remaining compressed data and the trailer, so the buffer is
            // complete before toByteArray reads it.
            gos.finish();
            output = os.toByteArray();

            os.close();
            gos.close();
        }

        return output;
    }

    public static byte[] decompress(byte[] data) throws IOException {
        byte[] output = data;
        if (null != data) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ByteArrayInputStream ins = new ByteArrayInputStream(data);
            GZIPInputStream gis = new GZIPInputStream(ins);
            try {
                byte[] buffer = new byte[256];
                int read;
                // Reads in 256-byte steps until the stream returns -1 at the end. Corrupt or
                // non-GZIP input throws IOException.
                while ((read = gis.read(buffer)) >= 0) {
                    os.write(buffer, 0, read);
                }
                output = os.toByteArray();
            } finally {
                os.close();
                gis.close();
                ins.close();
            }
        }

        return output;
    }
}
