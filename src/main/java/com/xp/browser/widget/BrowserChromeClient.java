/*
 * Connects a WebView's browser-chrome callbacks to the tab, menu and content controllers. Page
 * progress is passed to an optional ProgressBarHelper and to the menu's operation status, and the
 * error view is shown or hidden when progress reaches 100. Titles and favicons go into the shared
 * PageState, and the favicon is also stored on the page's history entry. JavaScript dialogs,
 * geolocation prompts, file choosers, custom views and new-window requests are handed to
 * TabController or the BrowserController singleton. The helper is null-checked at each use, so it
 * can be attached with setStatusListener at any time.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.xp.browser.utils.DialogUtil;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.xp.browser.utils.DialogUtil;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.MenuManager;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.EOperationStatus;
import com.xp.browser.model.data.FavoriteItem;
import com.xp.browser.netinterface.client.HtmlStatisticJsInterface;
import com.xp.browser.netinterface.client.JsHandlerManager;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.ProgressBarHelper;
import com.xp.browser.view.LYWebView;
import com.xp.browser.view.PageState;
import com.xp.browser.view.Tab;

public class BrowserChromeClient extends WebChromeClient {

    private static final int DEFAULT_STATUS = 0;
    private static final String TAG = "LYWebChromeClient";
    /**
     * Progress value the WebView reports once a page has fully loaded.
     */
    public static final int PROGRESS_COMPLETE = 100;
    private Context context;
    private LYWebView webView;
    private TabController tabManager;
    private PageState pageState;
    /**
     * Optional and null until setStatusListener is called. updateProgress and notifyStatus skip it
     * while it is null.
     */
    private ProgressBarHelper statusListener;

    /**
     * The WebView and PageState passed here are the ones this client updates. The callbacks' own
     * view arguments are only used for logging and for passing through to the base class.
     */
    public BrowserChromeClient(Context context, LYWebView webView, TabController tabController, PageState state) {
        this.context = context;
        this.webView = webView;
        tabManager = tabController;
        pageState = state;
    }

    /**
     * Opens a hidden child tab, selects it and gives its WebView to the transport in the message.
     * If there is no active tab, a plain new tab is opened instead.
     */
    private void createWindowFromMessage(boolean isDialog, Message resultMsg) {
        if (BrowserController.getInstance().hasActiveTab()) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            Tab childTab = tabManager.openChildTab(null);
            childTab.setHidden(true);
            tabManager.selectTab(childTab);
            transport.setWebView(childTab.getWebView());
        } else {
            BrowserController.getInstance().openNewTab();
        }
        // WebView reads the transport's WebView when this message is handled, so it must be sent
        // after setWebView. Whichever branch ran, the message is still sent.
        resultMsg.sendToTarget();
    }

    private void updateProgress(int progress) {
        if (null != statusListener) {
            statusListener.setSecondaryProgress(progress);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        Logger.verbose(TAG, "onCloseWindow");
    }

    /**
     * Only pages opened by a user gesture get a new tab. Other requests go to the base class,
     * which returns false, so no window is created for them.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        Logger.verbose(TAG, "4.0+----onCreateWindow isDialog = " + dialog + " , isUserGesture = " + userGesture + " , resultMsg = " + resultMsg.toString());
        if (userGesture) {
            createWindowFromMessage(dialog, resultMsg);
            return true;
        } else {
            return super.onCreateWindow(view, dialog, userGesture, resultMsg);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        DialogUtil.dismissGeolocationPrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        // The base class is called first, and then TabController shows the prompt and answers the
        // callback.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        tabManager.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        BrowserController.getInstance().refreshMenu();
    }

    /**
     * Returning true tells the WebView that TabController now owns the JsResult, so the WebView
     * shows no dialog of its own.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        tabManager.onJsAlert(url, message, result);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {
        tabManager.onJsConfirm(url, message, result);
        return true;
    }

    /**
     * Uses prompt() as a bridge from the page to the app. JsHandlerManager inspects the message;
     * an ordinary prompt goes to the tab's dialog, and anything else is dispatched and its answer
     * returned to the page.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.verbose(TAG, "onJsPrompt url = " + url + " , message = " + message + " , defaultValue = " + defaultValue);
        JsHandlerManager mgr = new JsHandlerManager(context);
        if (mgr.isInvalidUrl(message)) {
            tabManager.onJsPrompt(url, message, defaultValue, result);
            return true;
        }
        // The string that dispatch returns becomes the value of the page's prompt() call.
        result.confirm(mgr.dispatch(url, message, defaultValue));
        return true;
    }

    /**
     * Every value is passed on as secondary progress. Reaching 100 completes the load, and values
     * from 1 to 99 mark it as in progress. A value of 0 only updates the progress bar.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Logger.debug(TAG, "newProgress = " + newProgress);
        updateProgress(newProgress);

        // When progress reaches 100, state 1 is sent to the helper. isLoadFailed then decides
        // whether the error view is shown or hidden, so an error page is only shown once loading
        // has stopped.
        if (PROGRESS_COMPLETE == newProgress) {
            Logger.verbose(TAG, "onProgressChanged load success");
            webView.closeHostTab();
            notifyStatus(1);
            if (webView.isLoadFailed()) {
                webView.showErrorView();
            } else {
                webView.hideErrorView();
            }
        } else if (newProgress > 0 && PROGRESS_COMPLETE > newProgress) {
            // Only late progress is passed to the content controller. For example, 95 is forwarded
            // but 60 is not.
            if (newProgress >= 90) {
                Logger.debug(TAG, "newProgress>=50!!!!!!!!!!!!" + newProgress);
                BrowserController.getInstance().getContentController().setProgress(newProgress);
            }
            // The menu's status is switched to ON_LOAD only once per load, so stopHostTab runs
            // once and not on each progress tick.
            if (MenuManager.getInstance().getOperationStatus() != EOperationStatus.ON_LOAD) {
                MenuManager.getInstance().updateOperationStatus(EOperationStatus.ON_LOAD);
                webView.stopHostTab();
            }
        }
    }

    /**
     * Stores the favicon in the page state, then puts the icon and the current time on the
     * WebView's history item before saving it.
     */
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        pageState.setFavicon(icon);
        tabManager.updateSecurityState();
        Logger.verbose(TAG, "onReceivedIcon : icon = " + icon);
        webView.closeHostTab();
        FavoriteItem favItem = webView.getHistory();
        if (favItem != null) {
            favItem.setIcon(icon);
            favItem.setTime(System.currentTimeMillis());
            // don't update history for empty urls
            if (TextUtils.isEmpty(favItem.getUrl()))
                return;

            // The icon and time are set on the item before these checks. A page with an empty URL,
            // or one in an incognito view, is never written to history.
            if (webView.isIncognito())
                return;

            webView.saveHistory();
        }
    }

    /**
     * Each new title injects the full-screen check and the video script, plus the night-mode
     * script when the theme is in night mode. The title is then stored and the security state
     * refreshed.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        HtmlStatisticJsInterface.checkFullScreen(webView);
        HtmlStatisticJsInterface.loadVideoScript(webView);
        if (ThemeManager.getInstance().isNightMode()) {
            HtmlStatisticJsInterface.enableNightMode(webView);
        }
        pageState.setTitle(title);
        tabManager.updateSecurityState();
        Logger.verbose(TAG, "onReceivedTitle : title = " + title);
        webView.stopHostTab();
        // getUrl may return null, so it is checked before the substring match on the domain
        // literal.
        if (null != webView.getUrl() && webView.getUrl().contains("baidu.com")) {
            webView.closeHostTab();
        }

    }

    /**
     * Brings a hidden tab back to the front when a page asks for focus, for example the opener of
     * a child window.
     */
    @Override
    public void onRequestFocus(WebView view) {
        Logger.verbose(TAG, "onRequestFocus : title = " + view.getTitle() + "; url = " + view.getUrl());
        Tab mainTab = tabManager.getHiddenTab();
        if (mainTab != null) {
            tabManager.selectTab(mainTab);
        }
        super.onRequestFocus(view);
    }

    /**
     * Passes 0 as the requested orientation to the three-argument overload.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        onShowCustomView(view, 0, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
        Log.d("devtag", "onShowFileChooser filePathCallback = " + filePathCallback);
        return BrowserController.getInstance().onShowFileChooser(
                webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation,
                                 CustomViewCallback callback) {
        BrowserController.getInstance().onShowCustomView(view, requestedOrientation, callback);
    }

    private boolean isIdle() {
        return null == statusListener || statusListener.getState() == 1;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        Logger.verbose(TAG, "acceptType = " + acceptType + " , capture = " + capture);
        BrowserController.getInstance().openFileChooser(uploadMsg, acceptType, capture);
    }

    public void showFileChooserCallback(ValueCallback<String[]> uploadMsg, String acceptType, boolean capture) {
        Logger.verbose(TAG, "showFileChooser");
        BrowserController.getInstance().openFileChooserLegacy(uploadMsg, acceptType, capture);
    }

    /**
     * Attaches the progress bar helper, or replaces it. Passing null turns off progress and state
     * updates.
     */
    public void setStatusListener(ProgressBarHelper statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Sets the helper's state. Code 1 is sent when progress reaches 100.
     */
    private void notifyStatus(int status) {
        if (null != statusListener)
            statusListener.setState(status);
    }
}
