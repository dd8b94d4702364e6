package com.xp.browser.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.xp.browser.BrowserActivity;
import com.xp.browser.extended.download.DownloadHelper;
import com.xp.browser.model.data.adbean.AdDetail;
import com.xp.browser.model.data.adbean.AdItem;

/**
 * Opens what an ad's click leads to: an .apk goes to the downloads, any other link opens in the
 * browser.
 */
public class AdClickHandler {

    public void handleAdClick(Context context, AdDetail detail, String clickId, AdItem ad, int status) {
        handleClick(context, detail.getLandingPage(), clickId, ad, status);
    }

    /** status: 2 when the click went through at once, 1 after the user confirmed it. */
    public void handleClick(Context context, String targetUrl, String clickId, AdItem ad, int status) {
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        String path = Uri.parse(targetUrl).getPath();
        if (path != null && path.toLowerCase().endsWith(".apk")) {
            DownloadHelper.getInstance().startDownloadToDownloadPath(targetUrl,
                    URLUtil.guessFileName(targetUrl, null, "application/vnd.android.package-archive"), false);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
        intent.setClass(context, BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
