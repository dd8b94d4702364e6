/*
 * A singleton that prepares an article WebView and exposes RequestUtil's user agent. The WebView
 * gets JavaScript, DOM storage and a wide viewport fitted to the screen width, and it can be
 * pinch-zoomed.
 */
package com.hp.news.sdk.utils;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.hp.news.sdk.net.request.RequestUtil;

/**
 * WebView settings of the article pages and the user agent the tracking requests send.
 */
public class BrowserSettings {
    private static final BrowserSettings sInstance = new BrowserSettings();

    public static BrowserSettings getInstance() {
        return sInstance;
    }

    public static String getUAAndroid() {
        return RequestUtil.getUAAndroid();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initNavigationWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // Built-in zoom turns on pinch zooming, and the next line hides the on-screen zoom
        // buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
}
