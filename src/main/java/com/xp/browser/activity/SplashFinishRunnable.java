package com.xp.browser.activity;

import com.xp.browser.utils.Logger;

class SplashFinishRunnable implements Runnable {
    final SplashProgressThread progressThread;

    SplashFinishRunnable(SplashProgressThread splashProgressThread) {
        this.progressThread = splashProgressThread;
    }

    @Override
    public void run() {
        // Posted to the UI thread by SplashProgressThread because onClose changes views.
        Logger.verbose("mStreamViewChangedObserver", "startactivity");
        progressThread.splashActivity.onClose();
    }
}
