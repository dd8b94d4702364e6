/*
 * Hands the teardown to the UI thread through the fragment's activity, and skips it when that
 * activity is already null.
 */
package com.xp.browser.host;

class UiDestroyRunnable implements Runnable {
    UiDestroyRunnable(BrowserFragment owner) {
        this.owner = owner;
    }

    final BrowserFragment owner;

    @Override
    public void run() {
        if (owner.activity != null) {
            owner.activity.runOnUiThread(new DestroyRunnable(this));
        }
    }
}
