/*
 * Contract for a tab's web content. It covers back/forward navigation, page title, URL, icon and
 * thumbnail access, loading control, paging and volume handling, and memory and resource release.
 * Through its parents it also receives theme changes and cache-operation callbacks.
 */
package com.xp.browser.controller.settings;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.ThemeAware;
import com.xp.browser.view.UrlBarView;

public interface WebController extends ThemeAware, CacheHelper.OperationCallback {
    Bitmap getThumbnail();

    boolean isLoading();

    boolean canGoBack();

    boolean canGoForward();

    @Override
    void changeTheme();

    boolean goBack();

    boolean goForward();


    void destory();
    Bitmap getIcon();

    String getOriginalUrl();

    String getTitle();

    String getUrl();

    Object getView();

    WebView getWebView();

    void loadUrl(String url);

    void onLowMemory();

    void pageDown();

    void onVolumeUp();

    void stopLoading();

    void releaseResources();

    UrlBarView getWebViewContainer();
}
