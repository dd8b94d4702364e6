package com.xp.browser.utils;

import android.content.Context;

import com.xp.browser.AppConstants;

/**
 * The distribution channel the app reports to its servers.
 */
public class ChannelUtils2 {

    public static String getChannel(Context context) {
        return AppConstants.CHANNEL;
    }
}
