package com.xp.browser.view;

/**
 * Redraws the site grid on the main thread.
 */
class WebSiteRefreshRunnable implements Runnable {

    final WebSiteLayout layout;

    WebSiteRefreshRunnable(WebSiteLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.refreshAdapter();
    }
}
