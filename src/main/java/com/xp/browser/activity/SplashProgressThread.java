/*
 * Drives the splash countdown: each 30 ms step increments pendingCount and pushes it to skipView's
 * progress, stopping early once adDismissed is set; when pendingCount passes skipCountdownMs it
 * posts SplashFinishRunnable to the UI thread.
 */
package com.xp.browser.activity;

class SplashProgressThread extends Thread{
    final SplashAdController splashActivity;

    SplashProgressThread(SplashAdController splashAdController) {
        this.splashActivity = splashAdController;
    }

    @Override
    public void run() {
        while (splashActivity.pendingCount <= splashActivity.skipCountdownMs) {
            if (splashActivity.adDismissed) {
                return;
            }
            SplashAdController splashAdController = splashActivity;
            splashAdController.pendingCount++;
            splashActivity.skipView.setProgress(splashActivity.pendingCount);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt, as SplashClickListener sends, only cuts the current sleep short;
                // the loop goes on until the limit is passed or adDismissed is set.
                e.printStackTrace();
            }
        }
        // The closing callback is posted only if nothing dismissed the ad meanwhile, so onClose is
        // not repeated from here.
        if (!splashActivity.adDismissed) {
            splashActivity.hostActivity.runOnUiThread(new SplashFinishRunnable(this));
        }
    }
}
