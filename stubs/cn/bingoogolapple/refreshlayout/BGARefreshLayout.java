// Stand-in for bga-refreshlayout (cn.bingoogolapple.refreshlayout.BGARefreshLayout): the served
// 1.1.7 checks its content against android.support.v7.widget.RecyclerView and cannot run beside
// AndroidX, so this small working copy replaces it (README "Stand-ins").
// A vertical layout around one content view: pulling the content down past the header's height
// and letting go (or beginRefreshing()) calls the delegate's onBGARefreshLayoutBeginRefreshing;
// pulling the content up at its end, whether it scrolls or not, a scroll that stops at the end, or
// beginLoadingMore() calls onBGARefreshLayoutBeginLoadingMore.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Return true when there is more to load (the footer then shows until endLoadingMore). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder holder;
    private View header;
    private View footer;
    private View content;
    private int headerHeight;
    private RefreshStatus status = RefreshStatus.IDLE;
    private boolean loadingMore;
    private boolean pullDownRefreshEnable = true;
    private float downY = -1;
    private float pullUpFromY = -1;
    private final int touchSlop;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureContent();
    }

    /** The content is the child that is neither header nor footer (for layouts built in code too). */
    private void ensureContent() {
        if (content != null) {
            return;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                setContent(child);
                return;
            }
        }
    }

    private void setContent(View view) {
        content = view;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        content.setLayoutParams(lp);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && atEnd()) {
                        beginLoadingMore();
                    }
                }
            });
        } else if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView v, int state) {
                    if (state == SCROLL_STATE_IDLE && atEnd()) {
                        beginLoadingMore();
                    }
                }

                @Override
                public void onScroll(AbsListView v, int first, int visible, int total) {
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (header != null) removeView(header);
        if (footer != null) removeView(footer);
        ensureContent();
        holder = refreshViewHolder;
        holder.setRefreshLayout(this);
        header = holder.getRefreshHeaderView();
        if (header != null) {
            if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
            headerHeight = holder.getRefreshHeaderViewHeight();
            addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setHeaderPadding(-headerHeight);
        }
        footer = holder.getLoadMoreFooterView();
        if (footer != null) {
            if (footer.getParent() instanceof ViewGroup) ((ViewGroup) footer.getParent()).removeView(footer);
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setVisibility(GONE);
        }
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return status;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    private void setHeaderPadding(int top) {
        if (header != null) {
            header.setPadding(header.getPaddingLeft(), top, header.getPaddingRight(), header.getPaddingBottom());
        }
    }

    /** Shows the header as refreshing and calls the delegate (once per refresh). */
    public void beginRefreshing() {
        if (status == RefreshStatus.REFRESHING || loadingMore) {
            return;
        }
        status = RefreshStatus.REFRESHING;
        setHeaderPadding(0);
        if (holder != null) holder.changeToRefreshing();
        if (delegate != null) delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        if (status == RefreshStatus.REFRESHING) {
            if (holder != null) holder.onEndRefreshing();
        }
        status = RefreshStatus.IDLE;
        setHeaderPadding(-headerHeight);
        if (holder != null) holder.changeToIdle();
    }

    /** Asks the delegate for more; shows the footer while it loads. */
    public void beginLoadingMore() {
        if (loadingMore || status == RefreshStatus.REFRESHING || holder == null || !holder.isLoadingMoreEnabled()
                || delegate == null) {
            return;
        }
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            if (footer != null) footer.setVisibility(VISIBLE);
            holder.changeToLoadingMore();
        }
    }

    public void endLoadingMore() {
        if (loadingMore) {
            loadingMore = false;
            if (footer != null) footer.setVisibility(GONE);
            if (holder != null) holder.onEndLoadingMore();
        }
    }

    boolean atTop() {
        return content == null || !content.canScrollVertically(-1);
    }

    boolean atEnd() {
        return content != null && !content.canScrollVertically(1) && content.canScrollVertically(-1);
    }

    /** Sees every touch, whoever handles it: a pull up that ends with the content at its end loads more. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullUpFromY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (pullUpFromY >= 0 && pullUpFromY - ev.getY() > touchSlop && content != null
                        && !content.canScrollVertically(1)) {
                    beginLoadingMore();
                }
                pullUpFromY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullUpFromY = -1;
                break;
            default:
                break;
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullDownRefreshEnable && header != null && status != RefreshStatus.REFRESHING && !loadingMore
                        && downY >= 0 && ev.getY() - downY > touchSlop && atTop()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null || status == RefreshStatus.REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (downY < 0) downY = ev.getY();
                int pulled = (int) ((ev.getY() - downY) / (holder != null ? holder.getPaddingTopScale() : 1.8f));
                if (pulled <= 0) {
                    return super.onTouchEvent(ev);
                }
                setHeaderPadding(Math.min(pulled - headerHeight, headerHeight));
                float scale = headerHeight == 0 ? 1f : Math.min(1f, pulled / (float) headerHeight);
                if (holder != null) holder.handleScale(scale, pulled);
                RefreshStatus next = pulled >= headerHeight ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN;
                if (next != status) {
                    status = next;
                    if (holder != null) {
                        if (next == RefreshStatus.RELEASE_REFRESH) holder.changeToReleaseRefresh();
                        else holder.changeToPullDown();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (status == RefreshStatus.RELEASE_REFRESH) {
                    status = RefreshStatus.IDLE;
                    beginRefreshing();
                } else if (status == RefreshStatus.PULL_DOWN) {
                    status = RefreshStatus.IDLE;
                    setHeaderPadding(-headerHeight);
                    if (holder != null) holder.changeToIdle();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
