/*
 * Click handler that opens MoreRecommendActivity from the hot-word fragment's context with a fixed
 * text argument; unlike the item taps, it makes no network check.
 */
package novel.ui.search;

class MoreRecommendClickListener implements android.view.View.OnClickListener {
    final novel.ui.search.HotwordFragment fragment;

    MoreRecommendClickListener(novel.ui.search.HotwordFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public void onClick(android.view.View v) {
        novel.ui.book.MoreRecommendActivity.start(fragment.getContext(), "热门推荐");
    }
}
