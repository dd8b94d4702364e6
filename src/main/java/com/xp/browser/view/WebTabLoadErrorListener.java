package com.xp.browser.view;

import android.view.View;

/**
 * Shows the tab's error page when its page fails to load and hides it again once the page loads.
 */
class WebTabLoadErrorListener implements LoadErrorView.LoadErrorActionListener {

    final WebTab tab;

    WebTabLoadErrorListener(WebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onRefresh() {
        tab.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckNetwork() {
        tab.errorView.setVisibility(View.GONE);
    }
}
