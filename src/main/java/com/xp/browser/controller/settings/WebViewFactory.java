/*
 * Creates LYWebView instances and configures them through the shared WebSettingsManager.
 * TYPE_WEBVIEW tabs get setupWebView, whose settings are attached and so follow later preference
 * changes. Other tab types get the manager's fixed configureWebView setup. createView lets a
 * caller supply construction through WebViewProvider, then attaches settings the same way. Both
 * attached paths register a statistics JavaScript interface.
 */
package com.xp.browser.controller.settings;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.xp.browser.controller.TabController;
import com.xp.browser.model.ETabType;
import com.xp.browser.netinterface.client.HtmlStatisticJsInterface;
import com.xp.browser.view.LYWebView;
import com.xp.browser.view.Tab;

public class WebViewFactory {
    private static WebViewFactory instance = null;
    private WebSettingsManager settings;

    public interface WebViewProvider<T extends LYWebView> {
        T create();
    }

    private WebViewFactory() {
        settings = WebSettingsManager.getInstance();

    }

    public static WebViewFactory getInstance() {
        if (instance == null) {
            instance = new WebViewFactory();
        }
        return instance;
    }

    public LYWebView createWebView(Tab tab, TabController control, ETabType eTabType) {
        LYWebView webView = new LYWebView(tab, control, eTabType);

        // TYPE_WEBVIEW takes the attached, preference-following setup; every other type gets text
        // zoom pinned at 100 and is not tracked.
        if (eTabType == ETabType.TYPE_WEBVIEW) {
            setupWebView(webView);
        } else {
            settings.configureWebView(webView);
        }
        return webView;
    }

    protected void setupWebView(WebView webView) {
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        try {
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } catch (Throwable e) {
            // Only failures caused by a missing or broken WebView provider are tolerated
            String stack = Log.getStackTraceString(e);
            if (stack.contains("android.content.pm.PackageManager$NameNotFoundException") || stack.contains("java.lang.RuntimeException: Cannot load WebView") || stack.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")) {
                e.printStackTrace();
            } else {
                throw e;
            }
        }
        // Because this runs after the tolerated overscroll failure path, the settings are still
        // applied and tracked when the WebView provider is missing.
        this.settings.attachSettings(webView.getSettings());
        webView.addJavascriptInterface(new HtmlStatisticJsInterface(), "HtmlStatisticJSInterface");

        // Per-WebView third-party cookie control exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    /**
     * The provider decides the concrete class, and the result is cast to whatever T the caller
     * expects.
     */
    public <T extends LYWebView> T createView(WebViewProvider<?> provider) {
        LYWebView widget = provider.create();
        initWebView(widget);
        return (T) widget;
    }

    private void initWebView(LYWebView webtab) {
        webtab.addJavascriptInterface(new HtmlStatisticJsInterface(), "HtmlStatisticJSInterface");

        webtab.getSettings().setBuiltInZoomControls(true);
        this.settings.attachSettings(webtab.getSettings());
    }
}
