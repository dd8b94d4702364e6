// Stand-in for futuremind recycler-fast-scroll, com.futuremind.recyclerviewfastscroll.FastScroller: not served by any registry.
// A vertical scroller beside a RecyclerView: the handle follows the list's scroll position, and
// dragging the handle scrolls the list to the matching item, with the adapter's section title
// (SectionTitleProvider) in the bubble.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider;
import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;

public class FastScroller extends LinearLayout {
    private RecyclerView recyclerView;
    private ScrollerViewProvider viewProvider;
    private View bubble;
    private View handle;
    private TextView bubbleTextView;
    private boolean manuallyChangingPosition;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!manuallyChangingPosition && handle != null) {
                setScrollerPosition(scrollProportion(rv));
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (viewProvider == null) return;
            if (newState == RecyclerView.SCROLL_STATE_IDLE) viewProvider.onScrollFinished();
            else viewProvider.onScrollStarted();
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        setViewProvider(new DefaultScrollerViewProvider());
    }

    public void setViewProvider(ScrollerViewProvider provider) {
        removeAllViews();
        this.viewProvider = provider;
        provider.setFastScroller(this);
        bubble = provider.provideBubbleView(this);
        handle = provider.provideHandleView(this);
        bubbleTextView = provider.provideBubbleTextView();
        addView(bubble);
        addView(handle);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getHandleView() {
        return handle;
    }

    public View getBubbleView() {
        return bubble;
    }

    public boolean isVertical() {
        // The scroller is always vertical in this stub. The real scroller also runs horizontally,
        // following its orientation.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || handle == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                manuallyChangingPosition = true;
                viewProvider.onHandleGrabbed();
                // fall through
            case MotionEvent.ACTION_MOVE:
                float proportion = getHeight() <= 0 ? 0f : event.getY() / getHeight();
                proportion = Math.max(0f, Math.min(1f, proportion));
                setScrollerPosition(proportion);
                setRecyclerViewPosition(proportion);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                manuallyChangingPosition = false;
                viewProvider.onHandleReleased();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Scrolls the list to the item at that fraction of its length; shows its section title. */
    public void setRecyclerViewPosition(float proportion) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        if (count == 0) return;
        int target = Math.max(0, Math.min(count - 1, (int) (proportion * count)));
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(target, 0);
        } else {
            recyclerView.scrollToPosition(target);
        }
        if (bubbleTextView != null && adapter instanceof SectionTitleProvider) {
            bubbleTextView.setText(((SectionTitleProvider) adapter).getSectionTitle(target));
        }
    }

    static float scrollProportion(RecyclerView rv) {
        int offset = rv.computeVerticalScrollOffset();
        int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
        return range <= 0 ? 0f : Math.max(0f, Math.min(1f, offset / (float) range));
    }

    void setScrollerPosition(float proportion) {
        int h = getHeight();
        if (handle != null) {
            handle.setY(Math.max(0, (h - handle.getHeight()) * proportion));
        }
        if (bubble != null && viewProvider != null) {
            bubble.setY(Math.max(0, (h - handle.getHeight()) * proportion + handle.getHeight() / 2f - viewProvider.getBubbleOffset()));
        }
    }
}
