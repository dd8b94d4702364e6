/*
 * Shows a web page in a WebView that Butter Knife binds from the fragment layout. newInstance
 * stores the address in the arguments. initView then configures the WebView, attaches a client and
 * a JavaScript bridge, and loads that address, falling back to about:blank when it is empty. Page
 * scripts can ask to close the host through the bridge, and the host steps back through web
 * history with goBackIfPossible. Close requests and the client's title reports go through the
 * callback the host sets, which may be null.
 */
package com.x.mvp.appbrowser;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.contract.fragment.MvpFragment;

public class AppBrowserFragment extends MvpFragment<AppBrowserFragmentPresenter> {

    @BindView(R.id.webview)
    WebView webView;

    protected static final String EXTRA_URL =
            "extra_url";

    /**
     * Set by the host through setCallback; every use checks it for null first.
     */
    FragmentCallback callback;

    public static AppBrowserFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        AppBrowserFragment fragment = new AppBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupComponent() {
        getFragmentComponent().injectAppBrowser(this);
    }

    protected void closeHost() {
        if (callback != null) {
            callback.finish();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Mixed content control exists only from Lollipop onward; this setting blocks insecure
        // subresources on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettingsm = webView.getSettings();
        webSettingsm.setDefaultTextEncodingName("UTF-8");
        webSettingsm.setJavaScriptEnabled(true);
        webSettingsm.setDomStorageEnabled(true);
        webSettingsm.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Exposes JsBridge to page scripts under the given name; only methods annotated with
        // JavascriptInterface are reachable.
        webView.addJavascriptInterface(new JsBridge(),
                "falcon");

        // Returning true consumes every long press, so the WebView shows no selection or context
        // menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webView.setWebViewClient(new AppBrowserWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        // Runs last, so the settings, bridge and clients are in place before the first load.
        loadUrl(getArguments().getString(EXTRA_URL));
    }

    public boolean goBackIfPossible() {
        // webView is null until binding, so back presses before the view exists fall through to
        // the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void loadUrl(String url) {
        // TextUtils.isEmpty treats null and "" alike, so a missing argument loads a blank page
        // instead of failing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("about:blank");
        }
    }

    @Override
    protected void initView() {
        initWebView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_app_browser;
    }

    @Override
    public void onDestroy() {
        // Clears both clients so page events no longer reach this fragment or its callback once it
        // is destroyed.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        super.onDestroy();
    }

    public void setCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    interface FragmentCallback {

        void onTitleReceived(String title);

        void finish();
    }

    /**
     * Only the channel value "close" has an effect, asking the host to finish through closeHost;
     * other values are ignored.
     */
    public class JsBridge {

        @JavascriptInterface
        public void shareExec(String channel) {
            if (channel.equals("close"))
                closeHost();
        }
    }
}
