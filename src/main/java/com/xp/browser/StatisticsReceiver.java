/*
 * Forwards broadcasts with the LYStatistics action to StatisticsUtils.trackEvent, passing the
 * intent's "data" extra as it is; other actions and a null context are ignored.
 */
package com.xp.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xp.browser.utils.StatisticsUtils;

class StatisticsReceiver extends BroadcastReceiver {
    StatisticsReceiver(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    final BrowserActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.xp.browser.utils.LYStatistics".equals(intent.getAction())) {
            String stringExtra = intent.getStringExtra("data");
            if (context != null) {
                StatisticsUtils.trackEvent(context, stringExtra);
            }
        }
    }
}
