/*
 * Sends a tapped hot word to BusEvents.postText when the device is online; when offline it only
 * shows the no_network toast and returns.
 */
package novel.ui.search;

class HotwordClickListener implements com.x.mvp.base.recycler.BaseRecyclerAdapter.OnItemClickListener<java.lang.String> {
    final novel.ui.search.HotwordFragment fragment;

    HotwordClickListener(novel.ui.search.HotwordFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.x.mvp.base.recycler.BaseRecyclerAdapter.OnItemClickListener
    public void onItemClick(android.view.View v, java.lang.String item, int pos) {
        if (!com.x.mvp.utils.NetworkUtils.isNetworkConnected(fragment.getContext())) {
            com.x.mvp.utils.ToastUtils.showToast(fragment.getString(com.x.mvp.R.string.no_network));
            return;
        }
        // Unlike the auto-complete tap, this path leaves the stored search history untouched.
        novel.manager.BusEvents.postText(item);
    }
}
