package com.xp.browser.utils;

import android.content.Context;

import com.xp.browser.config.PlatformUtils2;

/**
 * The device id sent with the browser API's requests ("udid").
 */
public class UdidUtils {

    public static String getOpenUdid(Context context) {
        return PlatformUtils2.getDeviceId2(context);
    }
}
