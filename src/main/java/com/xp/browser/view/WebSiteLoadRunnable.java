package com.xp.browser.view;

import com.xp.browser.model.data.NewsChannel;

import java.util.List;

/**
 * Reads the sites from the database off the main thread and hands them to the layout.
 */
class WebSiteLoadRunnable implements Runnable {

    final WebSiteLayout layout;

    WebSiteLoadRunnable(WebSiteLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        List<NewsChannel> sites = layout.getWebSiteFromDB();
        if (sites != null) {
            layout.setSites(sites);
        }
    }
}
