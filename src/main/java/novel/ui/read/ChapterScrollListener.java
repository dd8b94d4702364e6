package novel.ui.read;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the fast-scroll handle while the chapter list moves and starts hiding it once scrolling
 * stops.
 */
class ChapterScrollListener extends RecyclerView.OnScrollListener {
    final ChapterFragment fragment;

    ChapterScrollListener(ChapterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.hideFastScroll();
        } else {
            // clearAnimation cancels a hide animation still running from an earlier idle state, so
            // the handle stays visible during the new scroll.
            fragment.fastscrollView.clearAnimation();
            fragment.fastscrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
