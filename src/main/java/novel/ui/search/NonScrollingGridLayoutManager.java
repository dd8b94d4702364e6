/*
 * Grid layout manager for the hot-word fragment that reports it can scroll neither vertically nor
 * horizontally, so its RecyclerView never scrolls its items itself; the span count comes from the
 * caller.
 */
package novel.ui.search;

class NonScrollingGridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    final novel.ui.search.HotwordFragment fragment;

    NonScrollingGridLayoutManager(novel.ui.search.HotwordFragment fragment, android.content.Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @java.lang.Override
    public boolean canScrollVertically() {
        return false;
    }

    @java.lang.Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
