/*
 * Keeps a reference to the ChiefHolder that builds it, which gives it a fixed-size grid shown
 * inside that holder's list.
 */
package novel.ui.recommend;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid manager whose canScrollHorizontally() and canScrollVertically() overrides both always
 * return false.
 */
class ChiefGridLayoutManager extends GridLayoutManager {

    final ChiefHolder holder;

    ChiefGridLayoutManager(ChiefHolder holder, Context context, int spanCount) {
        super(context, spanCount);
        this.holder = holder;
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
