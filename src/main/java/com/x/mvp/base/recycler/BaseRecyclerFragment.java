/*
 * A base list fragment. setupComponent runs injectDependencies, and initView then gives the lazily
 * found list its layout manager and adapter. A pull-down event passes through onPtrRefresh,
 * onRefresh and onPullRefresh before reaching refresh. The default refresh loads nothing and only
 * ends the pull. loadData reaches the data only through a BaseRecyclerPresenter.
 */
package com.x.mvp.base.recycler;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.x.mvp.R;
import com.x.mvp.base.presenter.SubscriptionPresenter;
import com.x.mvp.base.view.pulltorefresh.PullToRefreshFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A fragment showing a list (R.id.recycler_view in its layout) under pull-to-refresh. A subclass
 * gives the adapter ({@link #getAdapter()}, or {@link #createAdapter()}) and may give the layout
 * manager; pulling down calls {@link #refresh()}. The screens name some hooks differently
 * (injectDependencies, getColumnCount, onPtrRefresh/onRefresh/onPullRefresh); those are the same
 * hooks.
 */
public abstract class BaseRecyclerFragment<P extends SubscriptionPresenter> extends PullToRefreshFragment<P> {

    /**
     * Cached after the first successful lookup.
     */
    private RecyclerView recyclerView;

    @Override
    protected void setupComponent() {
        injectDependencies();
    }

    protected void injectDependencies() {
    }

    @Override
    protected int getLayoutResource() {
        return getLayoutId();
    }

    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    public RecyclerView getRecyclerView() {
        // The lookup waits until rootView exists. A miss leaves the field null, so the next call
        // tries again.
        if (recyclerView == null && rootView != null) {
            recyclerView = rootView.findViewById(getRecyclerViewId());
        }
        return recyclerView;
    }

    protected BaseRecyclerAdapter getAdapter() {
        // Called once from initView. By default this returns createAdapter's null, and the list
        // then gets no adapter.
        return createAdapter();
    }

    protected BaseRecyclerAdapter createAdapter() {
        return null;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        int span = getSpanCount();
        // For example, a span of 3 gives a three-column GridLayoutManager, while 1, 0 or a
        // negative span gives a vertical LinearLayoutManager.
        return span > 1 ? new GridLayoutManager(getContext(), span) : new LinearLayoutManager(getContext());
    }

    protected int getSpanCount() {
        return getColumnCount();
    }

    protected int getColumnCount() {
        return 1;
    }

    protected int getListMode() {
        return 0;
    }

    protected int getEmptyLayoutId() {
        return 0;
    }

    protected int getHeaderId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView. If the layout has no view with the list id, the list setup is
        // skipped.
        RecyclerView list = getRecyclerView();
        if (list != null) {
            list.setLayoutManager(createLayoutManager());
            list.setAdapter(getAdapter());
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Each hop in this chain can be overridden. Overriding one hop without calling on stops
        // the later hops, including refresh, for this pull.
        onPtrRefresh(frame);
    }

    public void onPtrRefresh(PtrFrameLayout frame) {
        onRefresh(frame);
    }

    public void onRefresh(PtrFrameLayout frame) {
        onPullRefresh(frame);
    }

    public void onPullRefresh(PtrFrameLayout frame) {
        refresh();
    }

    public void refresh() {
        // Ends the pull at once. A subclass that overrides refresh to load data decides for itself
        // when to call refreshComplete.
        refreshComplete();
    }

    /** Loads the list: a recycler presenter loads its records. */
    public void loadData() {
        // With a presenter of any other type, loadData does nothing.
        if (presenter instanceof BaseRecyclerPresenter) {
            ((BaseRecyclerPresenter) presenter).loadRecords();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Forwarded after the superclass has handled the change, so subclasses see every
        // visibility change.
        onUserVisibleChanged(visible);
    }

    protected void onUserVisibleChanged(boolean visible) {
    }

    protected View getContentView() {
        // The whole root view, whereas the activity version returns only the list.
        return rootView;
    }
}
