package com.xp.browser.config;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The one setting that points every server URL of the app (browser API, news feeds, novel store) at
 * another server. Unset, each URL keeps the host it is given; set (pref {@link #PREF}, for example
 * "http://127.0.0.1:8080"), its scheme and host are replaced by the setting's.
 */
public final class ServerHost {

    public static final String PREF = "server_host";

    private static volatile String host;

    private ServerHost() {
    }

    public static void init(Context context) {
        host = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF, null);
    }

    public static String resolve(String url) {
        String h = host;
        if (h == null || h.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        String base = h.endsWith("/") ? h.substring(0, h.length() - 1) : h;
        return path < 0 ? base : base + url.substring(path);
    }
}
