package com.xp.browser.htmlviewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.xp.browser.controller.NetworkChangeNotifier;
import com.xp.browser.controller.NetworkListener;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.view.PageState;
import com.xp.browser.widget.PopupMenu;
import com.xp.browser.widget.PopupMenuController;

/**
 * The WebView of the HTML viewer: reads local .html and .mht files, with the package's client,
 * chrome client, download listener and image long-press menu. A failed load is retried once
 * automatically (or when the network comes back); after that the activity shows its error view.
 */
public class ExternalWebView extends WebView {
    final HtmlViewerActivity activity;
    final PageState currentState;
    final PopupMenuController popupMenuHelper;
    final PopupMenu.OnMenuItemClickListener webViewEvents = new WebMessageActionListener(this);
    private final ExternalWebViewClient webViewClient;
    private final ExternalWebChromeClient chromeClient;
    private final NetworkListener networkListener = new ExternalWebViewListener(this);
    private boolean reloadPending;
    private boolean loadFailed;
    private int autoRetries;

    @SuppressLint("SetJavaScriptEnabled")
    public ExternalWebView(HtmlViewerActivity activity) {
        super(activity);
        this.activity = activity;
        currentState = new PageState(activity, null, null, null);
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setAllowFileAccess(true);
        s.setAllowContentAccess(true);
        s.setDomStorageEnabled(true);
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        webViewClient = new ExternalWebViewClient(currentState);
        chromeClient = new ExternalWebChromeClient(activity, this, currentState);
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);
        setDownloadListener(new ExternalDownloadListener(this));
        setOnLongClickListener(new HitTestLongClickListener(this));
        popupMenuHelper = new PopupMenuController(this);
        NetworkChangeNotifier.getInstance().addListener(networkListener);
    }

    public ExternalWebViewClient getExternalWebViewClient() {
        return webViewClient;
    }

    public ExternalWebChromeClient getExternalChromeClient() {
        return chromeClient;
    }

    public PageState getPageState() {
        return currentState;
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            loadFailed = false;
            autoRetries = 0;
        }
        super.loadUrl(url);
    }

    void showProgress() {
        activity.showProgress(true);
    }

    void hideProgress() {
        activity.showProgress(false);
    }

    void setReloadPending(boolean pending) {
        reloadPending = pending;
    }

    boolean isReloadPending() {
        return reloadPending;
    }

    boolean isLoadFailed() {
        return loadFailed;
    }

    /** The load failed (or a pending reload is due): reload once while the network is up, else fail. */
    void retry() {
        reloadPending = false;
        if (autoRetries == 0 && isNetworkUp()) {
            autoRetries++;
            reload();
        } else {
            loadFailed = true;
        }
    }

    /** The page finished loading: the activity shows the error view if it failed. */
    void notifyLoadError() {
        activity.setErrorViewVisible(loadFailed);
    }

    /** The network changed: a failed page is reloaded once the network is back. */
    void handleNetworkState() {
        if (loadFailed && isNetworkUp()) {
            loadFailed = false;
            reloadPending = true;
            activity.setErrorViewVisible(false);
            reload();
        }
    }

    private boolean isNetworkUp() {
        return NetworkUtils.isNetworkAvailable(getContext());
    }

    /**
     * Whether the page shown is a local document (a file or content Uri, or an app asset):
     * a download started from it is not handed to the browser.
     */
    boolean isInternalUrl(Context context) {
        String url = getUrl();
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "about".equals(scheme) || "file".equals(scheme) || "content".equals(scheme)
                || url.startsWith("file:///android_asset/");
    }

    @Override
    public void destroy() {
        NetworkChangeNotifier.getInstance().removeListener(networkListener);
        popupMenuHelper.dismissMenu();
        super.destroy();
    }
}
