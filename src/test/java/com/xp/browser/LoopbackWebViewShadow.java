package com.xp.browser;

import android.content.ContentResolver;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in renderer for the tests: a page on loopback is fetched when loaded, its title becomes the
 * WebView's title, and the page's clients get the calls a real load makes.
 */
@Implements(WebView.class)
public class LoopbackWebViewShadow extends ShadowWebView {

    /**
     * The match is non-greedy and spans line breaks, so the first title is taken. For example,
     * "<TITLE>\n Privacy policy \n</title>" matches and is trimmed to "Privacy policy".
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @RealObject
    private WebView realWebView;
    private String pageTitle;
    private int stopLoadingInvocations;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        if (url != null && url.startsWith("javascript:")) {
            // Returning before super.loadUrl keeps script calls out of the recorded URL and the
            // back/forward history.
            return; // a script runs in the page; the page's address stays
        }
        super.loadUrl(url);
        pushEntryToHistory(url); // the page goes into the back/forward list
        // Any other address is recorded but never fetched, so its clients get no callbacks and
        // getTitle falls back to the superclass's title.
        if (url == null || !url.startsWith("http://127.0.0.1")) {
            return;
        }
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        if (client != null) {
            // The callbacks follow a real load's order: started first, then title and progress,
            // then finished.
            client.onPageStarted(realWebView, url, null);
        }
        String html = fetch(url);
        Matcher m = html == null ? null : TITLE.matcher(html);
        // A failed fetch or a page without a title sets pageTitle to null, which also drops the
        // title of the previous loopback page.
        pageTitle = m != null && m.find() ? m.group(1).trim() : null;
        if (chrome != null) {
            if (pageTitle != null) {
                chrome.onReceivedTitle(realWebView, pageTitle);
            }
            // Progress 100 is reported even when no title was found, so progress listeners always
            // see the load end.
            chrome.onProgressChanged(realWebView, 100);
        }
        if (client != null) {
            client.onPageFinished(realWebView, url);
        }
    }

    @Implementation
    @Override
    protected String getTitle() {
        // Falls back to ShadowWebView's own title when the last loopback load produced none.
        return pageTitle != null ? pageTitle : super.getTitle();
    }

    /** A stop ends nothing here (a page off loopback never finishes); it is counted. */
    @Implementation
    protected void stopLoading() {
        stopLoadingInvocations++;
    }

    /**
     * Lets tests check how many times the browser asked for a load to stop.
     */
    public int getStopLoadingInvocations() {
        return stopLoadingInvocations;
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream; the > 0 test also ends the loop on a
                // zero-length read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any failure, such as HttpURLConnection throwing on an error status, yields null, so
            // the load still completes but without a title.
            return null;
        }
    }

    /** The stand-in renderer keeps no page icons: its icon database holds none. */
    @Implements(WebIconDatabase.class)
    public static class NoIconDatabase {

        /**
         * Every method is empty, so opening the database or requesting icons never calls a
         * listener back.
         */
        private static final WebIconDatabase NONE = new WebIconDatabase() {
            @Override public void open(String path) { }
            @Override public void close() { }
            @Override public void removeAllIcons() { }
            @Override public void requestIconForPageUrl(String url, IconListener listener) { }
            @Override public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) { }
            @Override public void retainIconForPageUrl(String url) { }
            @Override public void releaseIconForPageUrl(String url) { }
        };

        @Implementation
        protected static WebIconDatabase getInstance() {
            // Every call returns the same shared instance.
            return NONE;
        }
    }
}
