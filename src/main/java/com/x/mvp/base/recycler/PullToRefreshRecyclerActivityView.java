package com.x.mvp.base.recycler;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.x.mvp.R;
import com.x.mvp.base.view.pulltorefresh.PullToRefreshActivityView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * An activity showing a list (R.id.recycler_view in its layout) under pull-to-refresh; the
 * activity counterpart of BaseRecyclerFragment. A presenter that is a recycler BasePresenter is
 * initialised once the list is set up.
 */
public abstract class PullToRefreshRecyclerActivityView<P extends com.x.mvp.base.presenter.BasePresenter>
        extends PullToRefreshActivityView<P> {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).init();
        }
    }

    /** The screen's layout; list screens name it getLayoutId. */
    @Override
    protected int getLayoutResource() {
        return getLayoutId();
    }

    /** The view holding the list, shown when there is content. */
    protected android.view.View getContentView() {
        return getRecyclerView();
    }

    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    public RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            recyclerView = findViewById(getRecyclerViewId());
        }
        return recyclerView;
    }

    protected BaseRecyclerAdapter getAdapter() {
        return createAdapter();
    }

    protected BaseRecyclerAdapter createAdapter() {
        return null;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        int span = getSpanCount();
        return span > 1 ? new GridLayoutManager(this, span) : new LinearLayoutManager(this);
    }

    protected int getSpanCount() {
        return getColumnCount();
    }

    protected int getColumnCount() {
        return 1;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    protected int getMode() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView list = getRecyclerView();
        if (list != null) {
            list.setLayoutManager(createLayoutManager());
            list.setAdapter(getAdapter());
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onPullRefresh(frame);
    }

    public void onPullRefresh(PtrFrameLayout frame) {
        refreshComplete();
    }
}
