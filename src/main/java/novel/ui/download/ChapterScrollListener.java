/*
 * Shows the chapter list's fast-scroll view while the list moves and starts its fade-out once
 * scrolling stops.
 */
package novel.ui.download;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ChapterScrollListener extends RecyclerView.OnScrollListener {
    final ChapterDownloadActivity activity;

    ChapterScrollListener(ChapterDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideFastScroller();
        } else {
            // The running fade must be cleared first; with fillAfter set, the view would otherwise
            // stay faded even after being made visible.
            activity.fastscrollView.clearAnimation();
            activity.fastscrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
