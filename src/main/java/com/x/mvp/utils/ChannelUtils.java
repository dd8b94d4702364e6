/*
 * A static lookup with no caching, so each call reads the package meta-data again.
 */
package com.x.mvp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel: meta-data "CHANNEL" (or "UMENG_CHANNEL") of the application, else "default".
 */
public class ChannelUtils {

    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // get returns an Object, so a numeric meta-data value such as 360 is also
                // accepted, and String.valueOf turns it into "360".
                Object channel = info.metaData.get("CHANNEL");
                if (channel == null) {
                    // Checked only when CHANNEL is absent, so CHANNEL wins when both keys are set.
                    channel = info.metaData.get("UMENG_CHANNEL");
                }
                if (channel != null) {
                    return String.valueOf(channel);
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when neither key is present, when there is no meta-data, or after any exception
        // such as NameNotFoundException is caught above.
        return "default";
    }
}
