/*
 * Forwards each WebViewClient callback to the app's client held in ext, in the same way as the
 * Chrome client wrapper. Unlike that wrapper, almost every method here calls the WebViewClient
 * base implementation when no client is set, so the platform defaults still apply. For example,
 * the base class cancels a load on an SSL error or an HTTP auth request. The one exception is the
 * WebResourceRequest form of shouldInterceptRequest, which returns null directly. ext is volatile
 * and is read once per call.
 */
package com.ly.abp.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient that hands every callback on to the client the app set
 * (setExtWebViewClient), so the ad-block client can sit in front of the app's own one.
 */
public class WrapWebViewClient extends WebViewClient {
    /**
     * Volatile so a client set from another thread is seen by the WebView thread. Null means the
     * app has set no client, and the base behaviour is used.
     */
    private volatile WebViewClient ext;

    /**
     * Passing null detaches the app's client, after which every callback falls back to its
     * no-client behaviour.
     */
    public void setExtWebViewClient(WebViewClient client) {
        this.ext = client;
    }

    public WebViewClient getExtWebViewClient() {
        return ext;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebViewClient c = ext;
        // Both the String and the WebResourceRequest overloads are forwarded separately, so the
        // app's client receives whichever one WebView calls. Without a client, the base result is
        // returned.
        return c != null ? c.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        WebViewClient c = ext;
        return c != null ? c.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebViewClient c = ext;
        // Void callbacks run the base implementation when no app client is set, so any default
        // handling of the base class still happens.
        if (c != null) c.onPageStarted(view, url, favicon);
        else super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewClient c = ext;
        if (c != null) c.onPageFinished(view, url);
        else super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        WebViewClient c = ext;
        if (c != null) c.onLoadResource(view, url);
        else super.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        WebViewClient c = ext;
        if (c != null) c.onPageCommitVisible(view, url);
        else super.onPageCommitVisible(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebViewClient c = ext;
        // Returning null from either intercept method lets WebView load the resource over the
        // network itself.
        return c != null ? c.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebViewClient c = ext;
        // This overload returns null with no app client instead of calling super. The outcome is
        // the same, because WebView then fetches the resource normally.
        return c != null ? c.shouldInterceptRequest(view, request) : null;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebViewClient c = ext;
        if (c != null) c.onReceivedError(view, errorCode, description, failingUrl);
        else super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        WebViewClient c = ext;
        if (c != null) c.onReceivedError(view, request, error);
        else super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        WebViewClient c = ext;
        if (c != null) c.onReceivedHttpError(view, request, errorResponse);
        else super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        WebViewClient c = ext;
        if (c != null) c.onFormResubmission(view, dontResend, resend);
        else super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        WebViewClient c = ext;
        if (c != null) c.doUpdateVisitedHistory(view, url, isReload);
        else super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        WebViewClient c = ext;
        // With no app client, the base class handles the SSL error, which cancels the load rather
        // than proceeding.
        if (c != null) c.onReceivedSslError(view, handler, error);
        else super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        WebViewClient c = ext;
        // With no app client, the base class cancels the authentication request.
        if (c != null) c.onReceivedHttpAuthRequest(view, handler, host, realm);
        else super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        WebViewClient c = ext;
        return c != null ? c.shouldOverrideKeyEvent(view, event) : super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        WebViewClient c = ext;
        if (c != null) c.onUnhandledKeyEvent(view, event);
        else super.onUnhandledKeyEvent(view, event);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        WebViewClient c = ext;
        if (c != null) c.onScaleChanged(view, oldScale, newScale);
        else super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        WebViewClient c = ext;
        if (c != null) c.onReceivedLoginRequest(view, realm, account, args);
        else super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        WebViewClient c = ext;
        // With no app client the base result is returned. The platform treats false as the app not
        // having handled the loss of the renderer.
        return c != null ? c.onRenderProcessGone(view, detail) : super.onRenderProcessGone(view, detail);
    }
}
