/*
 * Handles cancelling the SSL error dialog. It clears the main window's pending SSL web view,
 * handler, error and callback, then hands the same view, handler and error back to the LYWebView's
 * own web view client.
 */
package com.xp.browser.view;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

class SslErrorCancelListener implements DialogInterface.OnCancelListener {
    final MainWindowView mainWindow;
    final SslError error;
    final SslErrorHandler handler;
    final WebView webView;

    SslErrorCancelListener(MainWindowView mainWindowView, WebView view, SslErrorHandler handlerValue, SslError e) {
        mainWindow = mainWindowView;
        webView = view;
        handler = handlerValue;
        error = e;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mainWindow.pendingWebView = null;
        mainWindow.pendingSslHandler = null;
        mainWindow.pendingSslError = null;
        mainWindow.pendingSslCallback = null;
        ((LYWebView)webView).getWebViewClient().onReceivedSslError(webView, handler, error);
    }
}
