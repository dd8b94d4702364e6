/*
 * Reads the active network through ConnectivityManager and reduces it to either connected or not,
 * or to one of three state codes. getNetWorkType does the same for the context stored by
 * BaseApplication.init.
 */
package com.news.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.news.sdk.BaseApplication;

/**
 * Network state for the news SDKs and the browser's download ads.
 */
public class NetWorkUtils {
    public static final int STATE_NONE = 0;
    public static final int STATE_WIFI = 1;
    public static final int STATE_MOBILE = 2;
    private static final NetWorkUtils sInstance = new NetWorkUtils();

    public static NetWorkUtils getInstance() {
        return sInstance;
    }

    private NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager yields null, which both callers treat as having no
        // connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** STATE_WIFI, STATE_MOBILE, or STATE_NONE without a connection. */
    public int getNetWorkState(Context context) {
        NetworkInfo info = activeInfo(context);
        // An active network that exists but is not connected, for example one still connecting,
        // also counts as STATE_NONE.
        if (info == null || !info.isConnected()) {
            return STATE_NONE;
        }
        // Any connected type other than Wi-Fi, such as ethernet, is reported as STATE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? STATE_WIFI : STATE_MOBILE;
    }

    /** The state of the application's connection (see getNetWorkState). */
    public int getNetWorkType() {
        // Needs BaseApplication.init to have run first, because the context comes from there.
        return getNetWorkState(BaseApplication.getInstance());
    }
}
