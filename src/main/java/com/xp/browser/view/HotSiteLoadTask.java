/*
 * Loads hot sites from the database into the layout's hotSites field, then asks the layout to
 * schedule a refresh.
 */
package com.xp.browser.view;

class HotSiteLoadTask implements Runnable {
    final HotSiteLayout layout;

    HotSiteLoadTask(HotSiteLayout hotSiteLayout) {
        this.layout = hotSiteLayout;
    }

    @Override
    public void run() {
        this.layout.hotSites = this.layout.getHotSiteFromDB();
        this.layout.scheduleRefresh();
    }
}
