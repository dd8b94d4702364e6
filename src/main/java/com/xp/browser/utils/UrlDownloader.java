package com.xp.browser.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fetches the bytes of a URL on the calling thread. "data:" URLs (images inlined in a page),
 * which neither the download engine nor the image loader can fetch, are decoded in place.
 */
public class UrlDownloader {

    private final String url;

    public UrlDownloader(String url) throws MalformedURLException {
        if (url == null) {
            throw new MalformedURLException("null url");
        }
        this.url = url;
    }

    /** True for the URLs fetched here rather than by the engine or the image loader: "data:" URLs. */
    public static boolean canDownload(String url) {
        return url != null && url.regionMatches(true, 0, "data:", 0, 5);
    }

    public static boolean isDownloadable(String url) {
        return canDownload(url);
    }

    public static boolean needsHandler(String url) {
        return canDownload(url);
    }

    public byte[] download() throws IOException {
        if (canDownload(url)) {
            int comma = url.indexOf(',');
            if (comma < 0) {
                throw new MalformedURLException(url);
            }
            String meta = url.substring(5, comma);
            String data = url.substring(comma + 1);
            if (meta.endsWith(";base64")) {
                return Base64.decode(data, Base64.DEFAULT);
            }
            return java.net.URLDecoder.decode(data, "UTF-8").getBytes("UTF-8");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
