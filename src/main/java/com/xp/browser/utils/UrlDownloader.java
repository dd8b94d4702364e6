package com.xp.browser.utils;

import android.util.Base64;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * An image given inline in the page (a base64 "data:" URL): its bytes are at hand, so they are
 * "downloaded" at once, on the calling thread. Other URLs go through the image loader.
 */
public class UrlDownloader {

    private static final String DATA_PREFIX = "data:";
    private static final String BASE64_MARK = ";base64,";

    private final String url;

    public UrlDownloader(String url) {
        this.url = url;
    }

    public static boolean canDownload(String url) {
        return url != null && url.startsWith(DATA_PREFIX) && url.contains(BASE64_MARK);
    }

    public static boolean isDownloadable(String url) {
        return canDownload(url);
    }

    /** An inline image is saved through a handler instead of the download queue. */
    public static boolean needsHandler(String url) {
        return canDownload(url);
    }

    public byte[] download() throws IOException {
        if (!canDownload(url)) {
            throw new MalformedURLException("not an inline image: " + url);
        }
        try {
            return Base64.decode(url.substring(url.indexOf(BASE64_MARK) + BASE64_MARK.length()), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
