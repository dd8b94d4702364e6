// Stand-in for bga-refreshlayout (cn.bingoogolapple.refreshlayout.BGARefreshViewHolder): the served
// 1.1.7 is built on the old support library (android.support.v7 RecyclerView) and cannot run beside
// AndroidX, so this small working copy replaces it (README "Stand-ins").
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Makes and animates the pull-down header and the load-more footer of a BGARefreshLayout. */
public abstract class BGARefreshViewHolder {
    protected Context mContext;
    protected boolean mIsLoadingMoreEnabled;
    protected View mRefreshHeaderView;
    protected View mLoadMoreFooterView;
    protected TextView mFooterStatusTv;
    protected String mLodingMoreText = "加载中...";
    protected int mLoadMoreBackgroundColorRes = -1;
    protected int mLoadMoreBackgroundDrawableRes = -1;
    protected int mRefreshViewBackgroundColorRes = -1;
    protected int mRefreshViewBackgroundDrawableRes = -1;
    protected BGARefreshLayout mRefreshLayout;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setLoadingMoreText(String text) { mLodingMoreText = text; }
    public void setLoadMoreBackgroundColorRes(int res) { mLoadMoreBackgroundColorRes = res; }
    public void setLoadMoreBackgroundDrawableRes(int res) { mLoadMoreBackgroundDrawableRes = res; }
    public void setRefreshViewBackgroundColorRes(int res) { mRefreshViewBackgroundColorRes = res; }
    public void setRefreshViewBackgroundDrawableRes(int res) { mRefreshViewBackgroundDrawableRes = res; }
    public boolean isLoadingMoreEnabled() { return mIsLoadingMoreEnabled; }
    public void setRefreshLayout(BGARefreshLayout layout) { mRefreshLayout = layout; }

    /** Pull distance (px) past which letting go starts a refresh. */
    public int getRefreshHeaderViewHeight() {
        View header = getRefreshHeaderView();
        if (header == null) {
            return 0;
        }
        if (header.getMeasuredHeight() == 0) {
            header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        return header.getMeasuredHeight();
    }

    /** The footer shown while loading more: a line of text. */
    public View getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) {
            return null;
        }
        if (mLoadMoreFooterView == null) {
            TextView tv = new TextView(mContext);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
            tv.setPadding(0, pad, 0, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            tv.setText(mLodingMoreText);
            if (mLoadMoreBackgroundColorRes != -1) tv.setBackgroundResource(mLoadMoreBackgroundColorRes);
            if (mLoadMoreBackgroundDrawableRes != -1) tv.setBackgroundResource(mLoadMoreBackgroundDrawableRes);
            mFooterStatusTv = tv;
            mLoadMoreFooterView = tv;
        }
        return mLoadMoreFooterView;
    }

    public abstract View getRefreshHeaderView();

    /** scale: 0..1 of the pull distance against the header height. */
    public abstract void handleScale(float scale, int moveYDistance);

    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    public abstract void onEndRefreshing();

    public void changeToLoadingMore() {
        if (mFooterStatusTv != null) {
            mFooterStatusTv.setText(mLodingMoreText);
        }
    }

    public void onEndLoadingMore() {
    }

    /** Pull distance is divided by this to move the header (the library's friction). */
    public float getPaddingTopScale() {
        return 1.8f;
    }
}
