/*
 * On a pull to refresh, reloads the activity's WebView and hides the spinner at once rather than
 * waiting for the page to finish loading.
 */
package novel.utils.appbrowser;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh reloads the page.
 */
class ActionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebViewActionActivity activity;

    ActionRefreshListener(WebViewActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.webView.reload();
        activity.swipeRefresh.setRefreshing(false);
    }
}
