/*
 * Static helpers: one reads an app asset whole into a UTF-8 string, and one writes a list of
 * strings as JSON array text.
 */
package com.ly.abp.utils;

import android.content.Context;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Utils {
    private Utils() {
    }

    /** The whole asset as UTF-8 text. */
    public static String readAssetAsString(Context context, String assetName) throws IOException {
        // Try-with-resources closes the asset stream even when a read throws. All the bytes are
        // collected before decoding once, so a multi-byte UTF-8 character that is split across two
        // 8192-byte reads still decodes correctly.
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** ["a","b"] for a list of strings (an empty list, or null, gives "[]"). */
    public static String stringListToJsonArray(List<String> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (String s : list) {
                array.put(s);
            }
        }
        return array.toString();
    }
}
