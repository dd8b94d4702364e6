/*
 * Reload action for the load-error view: it logs, then calls the tab's releaseResources, which in
 * WebTab reloads the web view.
 */
package com.xp.browser.view;

import android.util.Log;

class ErrorReloadListener implements LoadErrorView.ReloadListener {
    final WebTab tab;

    ErrorReloadListener(WebTab webTab) {
        this.tab = webTab;
    }

    @Override
    public void onReload() {
        Log.d("WebTab", "WebTab mOnErrorReloadListener reload");
        this.tab.releaseResources();
    }
}
