/*
 * Reports whether a network is connected and whether it is WLAN or mobile data, using the active
 * network from ConnectivityManager. Every query runs through getActiveInfo, which also stores the
 * application context in the singleton. The no-argument getNetworkType reuses that stored context,
 * so it returns TYPE_NONE until some call has passed a non-null context.
 */
package com.xp.browser.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state. Types: 0 = none, 1 = WLAN, 2 = mobile data.
 */
public class NetworkUtils {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private static NetworkUtils instance;

    private Context context;

    public static synchronized NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils();
        }
        return instance;
    }

    private static NetworkInfo getActiveInfo(Context context) {
        if (context == null) {
            return null;
        }
        // The singleton keeps the application context rather than the caller's, so it holds no
        // activity.
        getInstance().context = context.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    public boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public boolean isWifiConnected(Context context) {
        return getNetworkType(context) == TYPE_WIFI;
    }

    public int getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Any other connected type, such as Ethernet, is reported as TYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    /** Uses the context of the last query. */
    public int getNetworkType() {
        return getNetworkType(context);
    }

    public int getConnectionType(Context context) {
        return getNetworkType(context);
    }
}
