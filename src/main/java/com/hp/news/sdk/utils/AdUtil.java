package com.hp.news.sdk.utils;

import com.hp.news.sdk.net.NetInterfaceManager;

/**
 * Sends the tracking URLs of feed items (impressions, clicks).
 */
public class AdUtil {
    private static final AdUtil sInstance = new AdUtil();

    public static AdUtil getInstance() {
        return sInstance;
    }

    public void adNativeTrackingRequest(String url) {
        NetInterfaceManager.getInstance().adNativeTrackingRequest(url);
    }
}
