/*
 * Runnable that leaves the splash screen for the main browser activity. It copies the splash
 * intent, so its action, data and extras carry over, and it starts the browser with no transition
 * animation before finishing the splash.
 */
package com.xp.browser.activity;

import android.content.Intent;

import com.xp.browser.BrowserActivity;

class SplashToBrowserTask implements Runnable {
    
    final SplashActivity activity;

    SplashToBrowserTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A clone is used so setClass does not change the splash activity's own intent.
        Intent i = (Intent) activity.getIntent().clone();
        i.setClass(activity, BrowserActivity.class);
        activity.startActivity(i);
        // Passing 0 for both animations suppresses the transition; it has to follow startActivity.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
