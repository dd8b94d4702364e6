package novel.ui.recommend;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Overrides canScrollHorizontally() and canScrollVertically() to always return false; otherwise a
 * plain vertical linear layout.
 */
class RecommendLinearLayoutManager extends LinearLayoutManager {
    final BookRecommendFragmentNew fragment;

    RecommendLinearLayoutManager(BookRecommendFragmentNew fragment, Context context) {
        super(context);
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
