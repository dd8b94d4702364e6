package com.x.mvp.base.view.pulltorefresh;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;

import com.x.mvp.R;
import com.x.mvp.base.contract.fragment.MvpFragment;
import com.x.mvp.base.presenter.SubscriptionPresenter;
import com.x.mvp.utils.DensityUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * 下拉刷新.
 */
public abstract class PullToRefreshFragment<P extends SubscriptionPresenter>
        extends MvpFragment<P>
        implements PtrHandler {
    /**
     * 自动更新间隔
     */
    public static final long AUTO_REFRESH_INTERVAL = 2000000L;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_HEADER_ONLY = 1;
    /**
     * Refresh not enabled.
     */
    public static final int MODE_DISABLED = 2;

    protected PtrFrameLayout ptrFrame;
    /**
     * Starts at construction, so the first auto-refresh waits 2,000,000 ms, about 33 minutes 20
     * seconds.
     */
    private long lastRefreshTime = System.currentTimeMillis();

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * 返回 {@link PtrFrameLayout} ,如果不一致请进行复写.
     */
    public PtrFrameLayout getPtrFrame() {
        return ptrFrame;
    }

    protected int getPtrFrameId() {
        return R.id.ptr_frame;
    }

    /**
     * 刷新完毕.
     */
    public void refreshComplete() {
        if (null != getPtrFrame()) {
            getPtrFrame().refreshComplete();
        }
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    @Override
    protected void initView() {
        if (getRefreshMode() != MODE_DISABLED && ptrFrame == null && getPtrFrameId() != 0) {
            // The lookup is inside rootView, which must be inflated before initView runs.
            ptrFrame = rootView.findViewById(getPtrFrameId());
            // If the frame is missing or the header is disabled, setup is skipped and ptrFrame may
            // stay null.
            if (isMaterialHeaderEnabled() && ptrFrame != null) {
                MaterialHeader header = new MaterialHeader(getContext());
                header.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
                header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
                header.setPadding(0, DensityUtils.dip2px(getContext(), 15), 0,
                        DensityUtils.dip2px(getContext(), 10));
                header.setPtrFrameLayout(ptrFrame);
                ptrFrame.setLoadingMinTime(1000);
                ptrFrame.setDurationToCloseHeader(1500);
                ptrFrame.setHeaderView(header);
                ptrFrame.addPtrUIHandler(header);
                ptrFrame.setPullToRefresh(false);
                ptrFrame.disableWhenHorizontalMove(false);
                ptrFrame.setPtrHandler(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while the frame is still reachable.
        if (null != getPtrFrame()) {
            getPtrFrame().refreshComplete();
        }
        super.onDestroyView();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // The auto-refresh check runs on visibility changes, and only when becoming visible.
        super.onVisibilityChanged(visible);
        // 可见且超过自动更新间隔时自动刷新
        if (visible && System.currentTimeMillis() - getLastRefreshTime() > AUTO_REFRESH_INTERVAL &&
                getRefreshMode() != MODE_DISABLED) {
            if (null != ptrFrame) {
                // The timestamp moves only when a frame exists. Without one, the check passes
                // again on each time the fragment becomes visible.
                setLastRefreshTime(System.currentTimeMillis());
                ptrFrame.autoRefresh();
            }
        }
    }

    /**
     * 校验是否可以刷新.
     *
     * @param frame
     *         The PtrFrameLayout instance
     * @param content
     *         The content view in {@link PtrFrameLayout}.  <br />
     *         If you setup a {@link PtrUIHandler} to {@link PtrFrameLayout} by adding {@link View}
     *         implements {@link PtrUIHandler},  <br /> it will not be included in. <br />
     *         This method just determine whether the <code>content</code> is on the top. <br />
     *         If <code>content</code> in a <code>ListView</code> or a <code>GridView</code>
     *         and the first item is visible, <br />
     *         it will call {@link AbsListView#getChildAt(int)} and call {@link View#getTop()},
     *         to determine whether is on the top. <br />
     *         If you don't like it, you can write your own logic to determine it with this method.
     * @param header
     *         The header view, which has added to the <code>frame</code>. <br /> It may be
     *         {@code null}
     *         if you set {@link PtrFrameLayout#setHeaderView(View)} to {@code null}.
     *
     * @return The value return true if it can do refresh now.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when the content cannot scroll further up.
        return !canChildScrollUp(content);
    }

    /**
     * 判断View是否还能向上滚动.
     */
    public static boolean canChildScrollUp(View view) {
        // Below API 14 the check is done by hand.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                // An empty list counts as at the top. Otherwise it is scrolled if the first
                // visible item is not position 0 or the first child sits above the top padding.
                return absListView.getChildCount() > 0 &&
                        (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                                .getTop() < absListView.getPaddingTop());
            } else {
                // Non-list views also count as scrolled when scrollY is positive.
                return ViewCompat.canScrollVertically(view, -1) || view.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(view, -1);
        }
    }

    /**
     * Override to return false to skip header, timing and handler setup.
     */
    public boolean isMaterialHeaderEnabled() {
        return true;
    }

    /**
     * Override to return MODE_DISABLED to turn off frame setup and auto-refresh.
     */
    protected int getRefreshMode() {
        return MODE_NORMAL;
    }
}
