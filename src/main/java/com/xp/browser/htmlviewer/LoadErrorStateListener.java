/*
 * Maps the load-error view's actions onto the activity: refresh calls setErrorViewVisible(true),
 * and checking the network calls it with false.
 */
package com.xp.browser.htmlviewer;

import com.xp.browser.view.LoadErrorView;

class LoadErrorStateListener implements LoadErrorView.LoadErrorActionListener {
    final HtmlViewerActivity activity;

    LoadErrorStateListener(HtmlViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.setErrorViewVisible(true);
    }

    @Override
    public void onCheckNetwork() {
        activity.setErrorViewVisible(false);
    }
}
