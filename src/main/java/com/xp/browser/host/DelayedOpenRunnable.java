/*
 * Suspends the browser panels on the singleton BrowserController; BrowserFragment posts it 200 ms
 * after a novel tabs link.
 */
package com.xp.browser.host;

import com.xp.browser.controller.BrowserController;

class DelayedOpenRunnable implements Runnable {
    DelayedOpenRunnable(BrowserFragment owner) {
        this.owner = owner;
    }
    final BrowserFragment owner;
    @Override
    public void run() {
        BrowserController.getInstance().suspendPanels();
    }
}
