/*
 * Shows the activity's fast-scroll view while the chapter list is moving and asks the activity to
 * hide it once scrolling stops.
 */
package novel.ui.read;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener {
    final ChaptersActivity activity;

    ScrollStateListener(ChaptersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Dragging and settling both count as movement; only the idle state calls hideFastScroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideFastScroll();
        } else {
            // Any running animation is cleared before the view is made visible, so the visibility
            // set here comes last.
            activity.fastscrollView.clearAnimation();
            activity.fastscrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
