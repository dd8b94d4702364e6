/*
 * Retry handler for the search fragment: with a network connection it calls submitSearch again,
 * and otherwise it shows the no_network toast and does nothing more.
 */
package novel.ui.search;

class RetryClickListener implements android.view.View.OnClickListener {
    final novel.ui.search.SearchFragment fragment;

    RetryClickListener(novel.ui.search.SearchFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override // android.view.View.OnClickListener
    public void onClick(android.view.View v) {
        if (com.x.mvp.utils.NetworkUtils.isNetworkConnected(fragment.getContext())) {
            fragment.submitSearch();
        } else {
            com.x.mvp.utils.ToastUtils.showToast(fragment.getString(com.x.mvp.R.string.no_network));
        }
    }
}
