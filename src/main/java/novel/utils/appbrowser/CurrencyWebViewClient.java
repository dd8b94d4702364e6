/*
 * Returning false for http, https and file URLs lets the WebView load them in place; any other
 * scheme returns true, so the load is skipped and nothing else is done with it.
 */
package novel.utils.appbrowser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the H5 page's links in CurrencyWebActivity's own WebView.
 */
class CurrencyWebViewClient extends WebViewClient {
    final CurrencyWebActivity activity;

    CurrencyWebViewClient(CurrencyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"));
    }
}
