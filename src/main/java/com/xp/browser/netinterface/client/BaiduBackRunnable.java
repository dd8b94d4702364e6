/*
 * Runnable posted to the main thread by bodyHasChildNodes; it steps the given WebView back one
 * history entry, but only when the view's current URL contains the domain string checked in run.
 */
package com.xp.browser.netinterface.client;

import android.util.Log;
import android.webkit.WebView;

class BaiduBackRunnable implements Runnable {

    final HtmlStatisticJsInterface htmlStatisticJsInterface;
    final WebView webView;

    BaiduBackRunnable(HtmlStatisticJsInterface htmlStatisticJsInterface, WebView webView) {
        this.htmlStatisticJsInterface = htmlStatisticJsInterface;
        this.webView = webView;
    }

    @Override
    public void run() {
        Log.d("hasChildNodes", "  onPageFinished" + webView.getUrl());
        if (webView != null && webView.getUrl() != null && webView.getUrl().contains("baidu.com")) {
            webView.goBack();
        }
    }
}
