/*
 * Collects the app's version and a description of the device into a DeviceInfo. Both version
 * getters go through packageInfo, which turns any lookup failure into null. getVersionCode then
 * falls back to 0, and getVersionName falls back to "" when the info or its name is missing.
 * getDeviceInfo fills build fields from Build, the version from those getters and the screen size
 * in pixels from the context's display metrics.
 */
package com.x.mvp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.x.mvp.entity.common.DeviceInfo;

/**
 * The app's version and the device's description.
 */
public class DeviceUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        // Settings.Secure.getString gives null when the setting is absent, so androidId can be
        // null.
        info.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.model = Build.MODEL;
        info.brand = Build.BRAND;
        info.osVersion = Build.VERSION.RELEASE;
        info.sdkInt = Build.VERSION.SDK_INT;
        // Each of the two version getters looks the package up again.
        info.versionCode = getVersionCode(context);
        info.versionName = getVersionName(context);
        info.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        info.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return info;
    }
}
