/*
 * Reads one string from the app's manifest meta-data through PackageManager, returning null when
 * there is no meta-data bundle, the key is absent, or the lookup throws.
 */
package com.hp.news.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel the requests carry ("ch"): the manifest's UMENG_CHANNEL meta-data.
 */
public class ChannelUtil {
    public static String getChannelCode(Context context) {
        try {
            // GET_META_DATA is required, because without it info.metaData comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            return null;
        }
    }
}
