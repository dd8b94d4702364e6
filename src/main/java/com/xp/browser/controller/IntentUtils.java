package com.xp.browser.controller;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The page an incoming intent asks for: its data, or the text of a web search or a share.
 */
public class IntentUtils {

    public static Uri getUri(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data != null) {
            return data;
        }
        String text = intent.getStringExtra(SearchManager.QUERY);
        if (TextUtils.isEmpty(text)) {
            text = intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        return TextUtils.isEmpty(text) ? null : Uri.parse(text.trim());
    }

    public static Uri extractUri(Intent intent) {
        return getUri(intent);
    }
}
