/*
 * Runnable that hands the layout's hotSites to its adapter when run.
 */
package com.xp.browser.view;

class HotSiteLayoutRunnable implements Runnable {
    final HotSiteLayout layout;

    @Override
    public void run() {
        layout.adapter.setItems(layout.hotSites);
    }

    HotSiteLayoutRunnable(HotSiteLayout layout) {
        this.layout = layout;
    }
}
