package com.xp.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id for this installation, made once and kept in preferences ("openUdid" of API requests).
 */
public class UdidUtils {

    private static final String PREFS = "open_udid";
    private static final String KEY = "openudid";

    public static synchronized String getOpenUdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String udid = prefs.getString(KEY, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, udid).apply();
        }
        return udid;
    }
}
