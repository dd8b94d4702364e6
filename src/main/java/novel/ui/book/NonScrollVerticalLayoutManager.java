/*
 * Vertical linear layout, the default orientation of LinearLayoutManager(Context), with scrolling
 * blocked on both axes, so the RecyclerView lays out all its rows but does not scroll them itself.
 */
package novel.ui.book;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class NonScrollVerticalLayoutManager extends LinearLayoutManager {

    final BookDetialActivity activity;


    NonScrollVerticalLayoutManager(BookDetialActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    /**
     * canScrollVertically() and canScrollHorizontally() both return false unconditionally.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

}
