/*
 * Handles a tap on an auto-complete suggestion by passing the tapped text to BusEvents.postText
 * and then moving that text to the front of the search history stored by BookStateManager.
 */
package novel.ui.search;

class AutoCompleteClickListener implements com.x.mvp.base.recycler.BaseRecyclerAdapter.OnItemClickListener<java.lang.String> {
    final novel.ui.search.AutoCompleteFragment fragment;

    AutoCompleteClickListener(novel.ui.search.AutoCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.x.mvp.base.recycler.BaseRecyclerAdapter.OnItemClickListener
    public void onItemClick(android.view.View v, java.lang.String item, int pos) {
        novel.manager.BusEvents.postText(item);
        java.util.List<java.lang.String> hots = novel.manager.BookStateManager.getInstance().getSearchHistory();
        if (null == hots) {
            hots = new java.util.ArrayList<>();
        } else {
            // Removing the item before inserting it at index 0 keeps a single copy, with the
            // newest first; for example, history [a, b, c] plus a tap on b gives [b, a, c].
            hots.remove(item);
        }
        hots.add(0, item);
        novel.manager.BookStateManager.getInstance().setSearchHistory(hots);
    }
}
