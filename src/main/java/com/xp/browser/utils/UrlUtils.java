package com.xp.browser.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.search.SearchEngineFactory;

import java.util.Locale;

/**
 * What the user typed, made into the URL to load: an address gets a scheme, anything else becomes a
 * search with the engine chosen in the settings (SearchEngineFactory).
 */
public class UrlUtils {

    private static final int MAX_CLIPBOARD_LENGTH = 256;

    public static String buildSearchUrl(String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        return SearchEngineFactory.createSearchEngine(DaoManager.getInstance(BrowserApplication.getInstance())
                .getSearchEngineDao()).getSearchUrl(query);
    }

    /** A scheme the WebView loads itself, or a host name with a dot and no spaces. */
    private static boolean looksLikeUrl(String text) {
        if (text.contains(" ")) {
            return false;
        }
        if (URLUtil.isNetworkUrl(text) || URLUtil.isFileUrl(text) || URLUtil.isAboutUrl(text)
                || URLUtil.isDataUrl(text) || URLUtil.isJavaScriptUrl(text)) {
            return true;
        }
        return Patterns.WEB_URL.matcher(text).matches();
    }

    /** An address with a scheme (http:// when it has none); other text, such as a hot word, a search. */
    public static String toFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = url.trim();
        if (!looksLikeUrl(url)) {
            return buildSearchUrl(url);
        }
        return Uri.parse(url).getScheme() == null ? "http://" + url : url;
    }

    /** The URL to load for typed text; null for empty text. */
    public static String fixUrl(String text) {
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return null;
        }
        text = text.trim();
        return looksLikeUrl(text) ? toFullUrl(text) : buildSearchUrl(text);
    }

    public static String formatUrl(String url) {
        return fixUrl(url);
    }

    public static String toQuery(String input) {
        return fixUrl(input);
    }

    /** Clipboard text that is no address or query: blank, several lines, or too long. */
    public static boolean shouldIgnore(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim()) || text.trim().contains("\n")
                || text.length() > MAX_CLIPBOARD_LENGTH;
    }

    /** A URL of a scheme the WebView does not load (tel:, mailto:, intent:, app schemes). */
    public static boolean isSpecialUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.US);
        return !("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "about".equals(scheme) || "data".equals(scheme) || "javascript".equals(scheme));
    }
}
