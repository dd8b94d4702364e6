/*
 * Shows one web page in a WebView, taken from the launching intent's data URI. When that URI is
 * non-empty, the WebView is configured through WebSettingsManager and given a chrome client, a
 * page client and a download listener before loading. The clients drive the progress bar and
 * reveal the WebView once a title arrives or the page finishes, and the page client hands URLs
 * containing the app-launch schemes to a matching activity. Lifecycle methods pause, resume and
 * destroy the WebView with the activity.
 */
package com.xp.browser.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.xp.browser.R;
import com.xp.browser.controller.settings.WebSettingsManager;

@SuppressLint("JavascriptInterface")
public class WebViewActivity extends LYActivity {
    public static final String STARTAPP_SCHEME = "startapp";
    public static final String OPENAPP_SCHEME  = "openapp";
    public static final String JDMOBILE_SCHEME = "jdmobile";
    public static final String JD_HOME_URL = "https://m.jd.com/";

    public static final String VIDEO_TYPE = "video";
    public static final String DOWNLOAD_TYPE = "Download";

    /**
     * Static and set in onCreate, so getAppContext returns the most recently created instance, or
     * null before any exists.
     */
    private static Context appContext;

    public static final String TITLE_KEY = "title_key";
    /**
     * Same object as this; the inner page client uses it for getPackageManager and finish.
     */
    Activity activity;

    private WebView webView;
    private ProgressBar progressBar;
    private Uri pageUri;

    private DownloadListener downloadListener = new WebDownloadListener(this);

    private void initView() {
        progressBar = findViewById(R.id.webview_progressbar);
        progressBar.setVisibility(View.VISIBLE);
        pageUri = getIntent().getData();
        setupWebView();
    }

    private void setupWebView() {
        webView = findViewById(R.id.webview_detail);
        // With a null or empty URI nothing is configured or loaded, though webView is still
        // assigned above.
        if (null != pageUri
                && !TextUtils.isEmpty(pageUri.toString())) {
            configureWebView(webView);
            webView.setWebChromeClient(new PageChromeClient());
            webView.setWebViewClient(new PageWebViewClient());
            webView.setDownloadListener(downloadListener);
            webView.loadUrl(pageUri.toString());
        }
    }


    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        appContext = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back steps through the WebView history first; only with no history left does the
            // default handling run.
            if (webView.canGoBack()) {//返回上级页面
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers and resumeTimers act on all WebViews in the process, not only this one.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    /**
     * Only hides the soft keyboard when the WebView has focus.
     */
    public void hideKeyboardIfFocused() {
        if (null != webView && webView.hasFocus()) {
            hideKeyboard(webView);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    private class PageChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 is skipped because onPageFinished hides the bar; values below it, such
            // as 45, are shown as they are.
            if (newProgress != 100) {
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A received title reveals the WebView before the page finishes loading.
            showWebView();
        }
    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            showWebView();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            progressBar.setVisibility(View.GONE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // contains matches the words anywhere in the URL, so a query string holding openapp
            // also enters this branch.
            if (url.contains(STARTAPP_SCHEME) || url.contains(OPENAPP_SCHEME)) {
                try {
                    // The URL is parsed as an intent URI; component and selector are cleared and
                    // BROWSABLE added before resolving it.
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME );
                    intent.addCategory( "android.intent.category.BROWSABLE" );
                    intent.setComponent( null );
                    intent.setSelector( null );
                    // When an activity resolves it is started and this screen finishes; otherwise
                    // the load is still consumed, and only URLs containing JDMOBILE_SCHEME load
                    // JD_HOME_URL. A parse or start failure falls through to default handling.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        startActivity( intent );
                        activity.finish();
                        return true;
                    }else{
                        if(url.contains(JDMOBILE_SCHEME)){
                            webView.loadUrl(JD_HOME_URL);
                        }
                        return true;
                    }
                } catch (Exception e) {

                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Falls back to the URL when the title is null or empty.
     */
    private String getPageTitleOrUrl(WebView view) {
        return TextUtils.isEmpty(view.getTitle()) ? view.getUrl() : view.getTitle();
    }

    protected void configureWebView(WebView webView) {
        WebSettingsManager manager = WebSettingsManager.getInstance();
        manager.configureWebView(webView);
    }

    private void hideKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_layout;
    }
}
