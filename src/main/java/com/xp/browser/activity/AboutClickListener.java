/*
 * Handles taps in the about screen by view id: the title bar closes the activity, and each of the
 * two info rows logs a statistics event and opens WebViewActivity on a page URL passed through
 * ServerHost.resolve. The listener holds only the owning activity.
 */
package com.xp.browser.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.xp.browser.R;
import com.xp.browser.config.ServerHost;
import com.xp.browser.utils.StatisticsUtils;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one view id; a tap on any other view falls through with no effect.
        if (v.getId() == R.id.app_bar_title_parent) {
            activity.finish();
        } else if (v.getId() == R.id.about_produce) {
            StatisticsUtils.trackEvent("settings_about_info");
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setData(Uri.parse(ServerHost.resolve("http://api.app.example/static/protocol/protocol.html")));
            // Both page intents get FLAG_ACTIVITY_NEW_TASK before being started from the about
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.about_url) {
            StatisticsUtils.trackEvent("settings_about_website");
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setData(Uri.parse(ServerHost.resolve("http://api.app.example/static/protocol/privacy.html")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
