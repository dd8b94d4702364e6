package com.hp.news.sdk.utils.support;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.hp.news.sdk.NewsApplication;

/**
 * The device and build facts of com.news.sdk's PlatformUtils, plus the MAC address and package name
 * this SDK's reports carry.
 */
public class PlatformUtils extends com.news.sdk.utils.support.PlatformUtils {
    public static String getMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPackageName() {
        return NewsApplication.getInstance().getPackageName();
    }
}
