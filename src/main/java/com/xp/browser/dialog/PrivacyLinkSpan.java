/*
 * Clickable text span that opens WebViewActivity on the privacy page address from
 * SplashPromptDialog, passed through ServerHost.resolve().
 */
package com.xp.browser.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.xp.browser.activity.WebViewActivity;
import com.xp.browser.config.ServerHost;

class PrivacyLinkSpan extends ClickableSpan {
    final SplashPromptDialog dialog;
    final Context context;

    PrivacyLinkSpan(SplashPromptDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setData(Uri.parse(ServerHost.resolve(SplashPromptDialog.PRIVACY_URL)));
        // Android requires this flag when an activity is started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
