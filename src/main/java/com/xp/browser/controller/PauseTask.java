package com.xp.browser.controller;

import android.webkit.CookieManager;

/**
 * Runs off the main thread when the browser pauses: the pages' cookies are written to disk.
 */
class PauseTask implements Runnable {

    private final BrowserController controller;

    PauseTask(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        CookieManager.getInstance().flush();
    }
}
