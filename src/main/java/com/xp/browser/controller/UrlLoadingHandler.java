package com.xp.browser.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xp.browser.utils.UrlUtils;

/**
 * Decides whether a page's navigation leaves the WebView: a link of a scheme the WebView does not
 * load (tel:, mailto:, intent:, app schemes) is handed to the app that handles it.
 */
public class UrlLoadingHandler {

    private static UrlLoadingHandler instance;

    public static synchronized UrlLoadingHandler getInstance() {
        if (instance == null) {
            instance = new UrlLoadingHandler();
        }
        return instance;
    }

    public boolean shouldOverride(String currentUrl, String url) {
        return shouldOverrideUrlLoading(currentUrl, url, false);
    }

    /** True when the WebView must not load the url itself. */
    public boolean shouldOverrideUrlLoading(String currentUrl, String url, boolean fromTab) {
        if (TextUtils.isEmpty(url) || !UrlUtils.isSpecialUrl(url)) {
            return false;
        }
        Activity activity = BrowserController.getInstance().getActivity();
        if (activity == null) {
            return true;
        }
        try {
            Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
