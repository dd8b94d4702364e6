package novel.ui.recommend;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Overrides canScrollHorizontally() and canScrollVertically() to always return false; otherwise a
 * plain grid with the given span count.
 */
class FavouriteGridLayoutManager extends GridLayoutManager {
    final BookRecommendFragmentNew fragment;

    FavouriteGridLayoutManager(BookRecommendFragmentNew fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
