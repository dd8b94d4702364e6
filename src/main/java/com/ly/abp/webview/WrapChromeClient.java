/*
 * Forwards each WebChromeClient callback to the app's client held in ext, reading the volatile
 * field once into a local before each use. When no client is set, most void callbacks do nothing
 * and boolean ones return false. onPermissionRequest and onConsoleMessage fall back to the base
 * class instead, and the two view getters return null. A subclass that overrides one of these
 * methods can do its own work and then call super to keep the app's client informed. ext can be
 * replaced at any time, and each callback uses whichever client it read.
 */
package com.ly.abp.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient that hands every callback on to the client the app set
 * (setExtWebChromeClient), so the ad-block client can sit in front of the app's own one.
 */
public class WrapChromeClient extends WebChromeClient {
    /**
     * Volatile, so a client set on one thread is seen by callbacks running on the WebView's
     * thread. Null means the app has set no client.
     */
    private volatile WebChromeClient ext;

    /**
     * Passing null detaches the app's client. Later callbacks then take the no-client defaults
     * described in each method.
     */
    public void setExtWebChromeClient(WebChromeClient client) {
        this.ext = client;
    }

    public WebChromeClient getExtWebChromeClient() {
        return ext;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Copying ext into a local once means that if another thread sets it to null between the
        // check and the call, no NullPointerException follows. Every method in this class uses the
        // same pattern.
        WebChromeClient c = ext;
        if (c != null) c.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        WebChromeClient c = ext;
        if (c != null) c.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        WebChromeClient c = ext;
        if (c != null) c.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        WebChromeClient c = ext;
        if (c != null) c.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        WebChromeClient c = ext;
        if (c != null) c.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        WebChromeClient c = ext;
        if (c != null) c.onHideCustomView();
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebChromeClient c = ext;
        // Without an app client this is false, which tells WebView that no new window was created.
        return c != null && c.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(WebView view) {
        WebChromeClient c = ext;
        if (c != null) c.onRequestFocus(view);
    }

    @Override
    public void onCloseWindow(WebView window) {
        WebChromeClient c = ext;
        if (c != null) c.onCloseWindow(window);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        WebChromeClient c = ext;
        // False without an app client, so WebView handles the dialog itself. The other JS dialog
        // callbacks below follow the same rule.
        return c != null && c.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        WebChromeClient c = ext;
        return c != null && c.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        WebChromeClient c = ext;
        return c != null && c.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        WebChromeClient c = ext;
        return c != null && c.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        WebChromeClient c = ext;
        if (c != null) c.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        WebChromeClient c = ext;
        if (c != null) c.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        WebChromeClient c = ext;
        // With no app client, the base WebChromeClient handling of the request runs instead of the
        // request being silently dropped.
        if (c != null) c.onPermissionRequest(request);
        else super.onPermissionRequest(request);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        WebChromeClient c = ext;
        // With no app client this returns whatever the base class returns, rather than a fixed
        // false.
        return c != null ? c.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        WebChromeClient c = ext;
        // Null without an app client, so WebView falls back to its own default poster.
        return c != null ? c.getDefaultVideoPoster() : null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        WebChromeClient c = ext;
        return c != null ? c.getVideoLoadingProgressView() : null;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        WebChromeClient c = ext;
        if (c != null) c.getVisitedHistory(callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        WebChromeClient c = ext;
        // False without an app client, which tells WebView the file chooser was not handled and
        // the callback will not be invoked.
        return c != null && c.onShowFileChooser(webView, filePathCallback, params);
    }
}
