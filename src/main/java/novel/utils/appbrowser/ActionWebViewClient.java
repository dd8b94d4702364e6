/*
 * Returns false for http, https and file URLs, so the WebView loads them itself; any other scheme
 * returns true, so the WebView skips it and this client does nothing further with it.
 */
package novel.utils.appbrowser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the H5 page's links in WebViewActionActivity's own WebView.
 */
class ActionWebViewClient extends WebViewClient {
    final WebViewActionActivity activity;

    ActionWebViewClient(WebViewActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"));
    }
}
