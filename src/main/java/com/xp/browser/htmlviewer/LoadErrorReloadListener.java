/*
 * Reload action of the load-error view; it reloads the activity's web view in place.
 */
package com.xp.browser.htmlviewer;

import com.xp.browser.view.LoadErrorView;

class LoadErrorReloadListener implements LoadErrorView.ReloadListener {
    final HtmlViewerActivity activity;

    LoadErrorReloadListener(HtmlViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.webView.reload();
    }
}
