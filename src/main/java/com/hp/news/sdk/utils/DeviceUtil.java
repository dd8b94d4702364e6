package com.hp.news.sdk.utils;

import android.content.res.Resources;

/**
 * Screen size and density of the device, for the request parameters and the home page's pager.
 */
public class DeviceUtil {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
