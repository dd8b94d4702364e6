/*
 * Receives splash ad SDK callbacks: a click or close on the ad closes the splash through
 * SplashAdController.onClose, while display, failure and receipt are only logged.
 */
package com.xp.browser.activity;

import com.ly.adpoymer.interfaces.SpreadListener;
import com.xp.browser.utils.Logger;

class SplashSpreadListener implements SpreadListener {
    final SplashAdController splashActivity;

    SplashSpreadListener(SplashAdController splashAdController) {
        this.splashActivity = splashAdController;
    }

    @Override
    public void onAdClick() {
        Logger.verbose(SplashAdController.class.toString(), "广告点击");
        splashActivity.onClose();
    }

    @Override
    public void onAdClose(String msg) {
        Logger.verbose(SplashAdController.class.toString(), msg + "广告关闭");
        splashActivity.onClose();
    }

    @Override
    public void onAdDisplay(String msg) {
        Logger.verbose(SplashAdController.class.toString(), msg);
    }

    @Override
    public void onAdFailed(String msg) {
        // A failed ad does not close the splash here; closing then comes from the countdown in
        // SplashProgressThread.
        Logger.verbose(SplashAdController.class.toString(), msg);
    }

    @Override
    public void onAdReceived(String msg) {
        Logger.verbose(SplashAdController.class.toString(), msg);
    }
}
