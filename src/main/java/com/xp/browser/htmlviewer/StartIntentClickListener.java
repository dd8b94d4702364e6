/*
 * Dialog button callback that launches the prepared intent for another app through
 * startWithCookie, so the web view's cookies for the URL travel with it.
 */
package com.xp.browser.htmlviewer;

import android.content.Intent;
import android.view.View;

import com.xp.browser.dialog.DialogCallback;

/**
 * 开启意图关联应用点击事件
 */
class StartIntentClickListener extends DialogCallback {
    final String url;
    final Intent intent;
    final ExternalDownloadListener owner;

    StartIntentClickListener(ExternalDownloadListener owner, String url, Intent intent) {
        this.owner = owner;
        this.url = url;
        this.intent = intent;
    }

    @Override
    public void onButtonClick(View v) {
        owner.startWithCookie(url, intent);
    }
}
