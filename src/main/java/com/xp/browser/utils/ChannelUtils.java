/*
 * Looks up the distribution channel once and keeps it in a static field for the rest of the
 * process.
 */
package com.xp.browser.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.xp.browser.AppConstants;

/**
 * The distribution channel sent with API requests: the manifest's "UMENG_CHANNEL" meta-data when
 * set, else AppConstants.CHANNEL.
 */
public class ChannelUtils {

    private static String channel;

    public static String getChannel(Context context) {
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    value = info.metaData.getString("UMENG_CHANNEL");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty or absent meta-data value, or a failed lookup, falls back to
            // AppConstants.CHANNEL. The field is set on every path, so once a call returns, later
            // calls skip the package manager.
            channel = TextUtils.isEmpty(value) ? AppConstants.CHANNEL : value;
        }
        return channel;
    }
}
