/*
 * Network listener that asks its LYWebView to refreshIfNeeded on every network change; the web
 * view is fixed at construction.
 */
package com.xp.browser.view;

import com.xp.browser.controller.NetworkListener;

class WebViewCallback implements NetworkListener {
    WebViewCallback(LYWebView view) {
        this.webView = view;
    }

    @Override
    public void onNetworkChanged() {
        webView.refreshIfNeeded();
    }
    final LYWebView webView;
}
