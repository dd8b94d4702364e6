/*
 * Builds the WebView settings used by tabs, keeps them in step with user preferences, and wipes
 * stored browsing data. The single eagerly created instance registers a preference listener.
 * attachSettings applies the full configuration to a WebSettings object and remembers it weakly.
 * Each later preference change re-applies the text settings to every remembered object that is
 * still alive. configureWebView instead applies a fixed configuration that is not remembered. The
 * clear methods empty WebView-wide stores or the app's own history and search tables.
 */
package com.xp.browser.controller.settings;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import androidx.annotation.RequiresApi;

import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.db.DbContract;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.SuggestRepository;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public class WebSettingsManager {
    private static final String APPCACHE_DIR = "appcache";
    private static final String DATABASES_DIR = "databases";
    private static final String GEOLOCATION_DIR = "geolocation";

    /**
     * Created when the class initialises, so the constructor's listener registration runs exactly
     * once.
     */
    private static WebSettingsManager instance = new WebSettingsManager();
    private static final String TAG = "BrowserSettings";
    private String appCachePath;
    private String userAgent;

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly. Without
     * this strong reference the listener could be collected and changes would stop arriving.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener settingsListener = new SettingsListener(this);
    /**
     * Weak references let a tab's WebSettings be collected once its WebView is gone. Access is
     * guarded by synchronizing on the list itself.
     */
    private LinkedList<WeakReference<WebSettings>> webSettingsRefs = new LinkedList();

    private WebSettingsManager() {
        SettingsStore.getDefaultPrefs().registerOnSharedPreferenceChangeListener(this.settingsListener);
    }

    /**
     * Turns on app cache, databases and DOM storage with the default cache mode. It points each
     * store at a private directory from Context.getDir, which creates the directory when it is
     * absent.
     */
    private void configurePaths(WebSettings settings) {
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCachePath(getAppCachePath());
        settings.setDatabasePath(BrowserApplication.getInstance().getDir(DATABASES_DIR, android.content.Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(BrowserApplication.getInstance().getDir(GEOLOCATION_DIR, android.content.Context.MODE_PRIVATE).getPath());
    }

    private void applyImageSettings(WebSettings settings) {
        settings.setLoadsImagesAutomatically(SettingsStore.isLoadImageAble());
    }

    /**
     * These are the preference-driven settings that are re-applied on every change. Text zoom
     * comes from setting_font_size with a default of 100, so a stored 150 gives 150% text. The
     * user agent is read fresh from PreferenceUtils rather than from the cached copy.
     */
    private void applyTextSettings(WebSettings settings) {
        settings.setTextZoom(SettingsStore.getIntValue("setting_font_size", 100));
        settings.setUserAgentString(PreferenceUtils.getUserAgent());
        settings.setGeolocationEnabled(isGeolocationEnabled());
        applyImageSettings(settings);
    }

    private void applyUserAgent(WebSettings settings) {
        settings.setUserAgentString(getUserAgent());
    }

    public static WebSettingsManager getInstance() {
        return instance;
    }

    private String getAppCachePath() {
        if (this.appCachePath == null) {
            this.appCachePath = BrowserApplication.getInstance().getDir(APPCACHE_DIR, android.content.Context.MODE_PRIVATE).getPath();
        }
        return this.appCachePath;
    }

    /**
     * Baseline configuration: JavaScript on, default font sizes 16 and 13, and pinch zoom without
     * on-screen controls. It also enables a wide viewport with overview mode, multiple windows,
     * and saved passwords and form data. Version checks keep the file-URL switches (API 16+) and
     * mixed-content mode (API 21+) off older platforms. Storage paths and image loading are
     * applied last.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applySettings(WebSettings settings) {
        settings.setGeolocationEnabled(isGeolocationEnabled());
        settings.setJavaScriptEnabled(true);
        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(13);
        settings.setTextZoom(SettingsStore.getIntValue("setting_font_size", 100));
        settings.setLoadWithOverviewMode(true);
        settings.setNeedInitialFocus(false);
        settings.setSupportMultipleWindows(true);
        settings.setEnableSmoothTransition(true);
        settings.setAllowContentAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        settings.setUserAgentString(getUserAgent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        configurePaths(settings);
        applyImageSettings(settings);
    }

    /**
     * Clears the suggestion repository's history and the search-history table's records. WebView
     * caches are not touched.
     */
    public void clearCache() {
        SuggestRepository.getInstance().clearHistory();
        DaoManager.getInstance(BrowserApplication.getInstance()).getSearchHistoryDao().clearRecords();
    }

    public void clearCookies() {
        CookieManager.getInstance().removeAllCookie();
    }

    public void clearFavorites() {
        DaoManager.getInstance(BrowserApplication.getInstance()).getHistoryDao().clearAll();
    }

    public void clearFormData() {
        WebViewDatabase.getInstance(BrowserApplication.getInstance()).clearFormData();
    }

    /**
     * Deletes the whole search-history table, then clears the suggestion repository's history and
     * reloads it.
     */
    public void clearAllBrowserData() {
        DaoManager.getInstance(BrowserApplication.getInstance()).getSearchHistoryDao().clearAll();
        SuggestRepository.getInstance().clearHistory();
        SuggestRepository.getInstance().loadHistory();
    }

    public void clearHistoryRecords() {
        DaoManager.getInstance(BrowserApplication.getInstance()).getHistoryDao().clear(DbContract.CONTENT_URI_HISTORY);
    }

    public void clearIcons() {
        WebIconDatabase.getInstance().removeAllIcons();
    }

    public void clearPasswords() {
        WebViewDatabase d = WebViewDatabase.getInstance(BrowserApplication.getInstance());
        d.clearUsernamePassword();
        d.clearHttpAuthUsernamePassword();
    }

    public void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * Used for tab types other than TYPE_WEBVIEW. The settings are not attached, so this class
     * pushes no later preference changes to this view.
     */
    public void configureWebView(WebView webView) {
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        try {
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } catch (Throwable th) {
            // Only failures caused by a missing or broken WebView provider are tolerated
            String stackTraceString = Log.getStackTraceString(th);
            // On a match the trace is only printed and setup carries on to applyViewSettings; any
            // other throwable is rethrown unchanged.
            if (stackTraceString.contains("android.content.pm.PackageManager$NameNotFoundException")
                    || stackTraceString.contains("java.lang.RuntimeException: Cannot load WebView")
                    || stackTraceString.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")) {
                th.printStackTrace();
            } else {
                throw th;
            }
        }
        applyViewSettings(webView, true);
    }

    /**
     * Caches the preference value on the first call. Because the check is isEmpty, a null or empty
     * stored agent is re-read on every call. Every call logs the agent at verbose level.
     */
    public String getUserAgent() {
        if (TextUtils.isEmpty(this.userAgent)) {
            this.userAgent = PreferenceUtils.getUserAgent();
        }
        Logger.verbose(TAG, "ua = " + this.userAgent);
        return this.userAgent;
    }

    /**
     * Called through SettingsListener for every key. It holds the list lock, so attachSettings
     * cannot add during iteration, which would otherwise make the iterator throw
     * ConcurrentModificationException.
     */
    void onSettingChanged(String key) {
        synchronized (this.webSettingsRefs) {
            Iterator<WeakReference<WebSettings>> iter = webSettingsRefs.iterator();
            while (iter.hasNext()) {
                WebSettings webSettings = iter.next().get();
                if (webSettings == null) {
                    // The referent was collected; removing it through the iterator stops dead
                    // entries from piling up.
                    iter.remove();
                } else {
                    updateSettings(webSettings, key);
                }
            }
        }
    }

    public boolean isGeolocationEnabled() {
        return true;
    }

    /**
     * Applies the baseline first and the text settings second, so the user agent from
     * PreferenceUtils replaces the cached one. Registration happens under the lock that
     * onSettingChanged holds.
     */
    public void attachSettings(WebSettings webSettings) {
        synchronized (webSettingsRefs) {
            applySettings(webSettings);
            applyTextSettings(webSettings);
            webSettingsRefs.add(new WeakReference<>(webSettings));
        }
    }

    /**
     * The key is not consulted, so any change re-applies all text settings.
     */
    private void updateSettings(WebSettings webSettings, String key) {
        applyTextSettings(webSettings);
    }

    /**
     * A reduced form of applySettings that leaves out zoom, viewport, layout, render priority,
     * geolocation and password/form saving. A true flag pins text zoom at 100; false reads
     * setting_font_size.
     */
    @RequiresApi(api = 21)
    private void applyViewSettings(WebView webView, boolean useDefaultTextZoom) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(13);
        settings.setNeedInitialFocus(false);
        settings.setSupportMultipleWindows(true);
        settings.setEnableSmoothTransition(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        settings.setUserAgentString(getUserAgent());
        if (useDefaultTextZoom) {
            settings.setTextZoom(100);
        } else {
            settings.setTextZoom(SettingsStore.getIntValue("setting_font_size", 100));
        }
        configurePaths(settings);
        applyImageSettings(settings);
    }
}
