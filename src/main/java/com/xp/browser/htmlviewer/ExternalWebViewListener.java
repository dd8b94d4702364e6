/*
 * Forwards every network change notification, unfiltered, to the web view's handleNetworkState.
 */
package com.xp.browser.htmlviewer;

import com.xp.browser.controller.NetworkListener;

class ExternalWebViewListener implements NetworkListener {
    final ExternalWebView webView;

    ExternalWebViewListener(ExternalWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onNetworkChanged() {
        webView.handleNetworkState();
    }
}
