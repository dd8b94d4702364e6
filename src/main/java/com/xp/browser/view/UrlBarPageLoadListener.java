package com.xp.browser.view;

import com.xp.browser.page.listener.PageLoadListener;

/**
 * The address bar's listener of page loading.
 */
class UrlBarPageLoadListener implements PageLoadListener {

    final UrlBarView urlBar;

    UrlBarPageLoadListener(UrlBarView urlBar) {
        this.urlBar = urlBar;
    }
}
