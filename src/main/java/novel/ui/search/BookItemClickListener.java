/*
 * Opens the book detail screen for a tapped book in the hot-word list, passing the book's _id, but
 * only when a network connection is present.
 */
package novel.ui.search;

class BookItemClickListener implements com.x.mvp.base.recycler.BaseRecyclerAdapter.OnItemClickListener<service.entity.BookListsBean> {
    final novel.ui.search.HotwordFragment fragment;

    BookItemClickListener(novel.ui.search.HotwordFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.x.mvp.base.recycler.BaseRecyclerAdapter.OnItemClickListener
    public void onItemClick(android.view.View v, service.entity.BookListsBean item, int pos) {
        // When offline, a no_network toast is shown and the tap is dropped, so no detail screen
        // starts.
        if (!com.x.mvp.utils.NetworkUtils.isNetworkConnected(fragment.getContext())) {
            com.x.mvp.utils.ToastUtils.showToast(fragment.getString(com.x.mvp.R.string.no_network));
            return;
        }
        novel.ui.book.BookDetialActivity.startActivity(v.getContext(), item._id);
    }
}
