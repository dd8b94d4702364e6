/*
 * Handles taps on the splash ad image and skip button. Only the image runs handleAdTap and only
 * skip logs an event, but every tap marks the splash skipped, interrupts the countdown thread and
 * closes it.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;
import com.xp.browser.utils.StatisticsUtils;

class SplashClickListener implements View.OnClickListener {
    final SplashAdController splashActivity;

    SplashClickListener(SplashAdController splashAdController) {
        this.splashActivity = splashAdController;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.splash_ad_iamge) {
            splashActivity.handleAdTap();
        } else if (id == R.id.splash_ad_skip) {
            StatisticsUtils.trackEvent(splashActivity.hostActivity, "startpagead_skip");
        }
        splashActivity.markSkipped();
        splashActivity.splashThread.interrupt();
        splashActivity.onClose();
    }
}
