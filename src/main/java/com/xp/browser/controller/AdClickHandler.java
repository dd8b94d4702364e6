package com.xp.browser.controller;

import android.content.Context;
import android.text.TextUtils;

import com.xp.browser.extended.download.DownloadHelper;
import com.xp.browser.model.data.adbean.AdItem;

/**
 * A clicked ad: an app package is downloaded, any other link opens in the browser.
 */
public class AdClickHandler {

    private static final String APK_SUFFIX = ".apk";

    /**
     * @param status 2 when the click is handled directly, 1 after the user confirmed it
     */
    public void handleClick(Context context, String targetUrl, String clickId, AdItem adItem, int status) {
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        if (targetUrl.toLowerCase().endsWith(APK_SUFFIX)) {
            DownloadHelper.getInstance().startDownloadToDownloadPath(targetUrl,
                    System.currentTimeMillis() + APK_SUFFIX, false);
        } else {
            BrowserController.getInstance().openUrlInNewTab(targetUrl);
        }
    }

    public void handleAdClick(Context context, String targetUrl, String clickId, AdItem adItem, int status) {
        handleClick(context, targetUrl, clickId, adItem, status);
    }
}
