/*
 * Fragment base for a pull-to-refresh sticky-header list that also loads more pages. initView
 * builds the load-more progress stub, list view and adapter once, and then asks the presenter to
 * fetch data on every call. When scrolling reaches the last row, ListScrollForwarder calls
 * checkLoadMore. That sets loading, shows the progress view and asks the presenter for the next
 * page. When the adapter later notifies a change, ListDataObserver hides the progress view and
 * clears loading. Pulling down calls presenter.refresh, and stopLoading ends the pull animation.
 */
package com.x.mvp.base.exlist;

import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;

import com.x.mvp.R;
import com.x.mvp.base.view.pulltorefresh.PullToRefreshFragment;
import com.x.mvp.widget.stickyexpandable.ExpandableStickyListHeadersListView;
import com.x.mvp.widget.stickyexpandable.StickyHeaderAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

/***
 * implement pull to refresh and load more
 * 可折叠可分组的 sticky header listview
 */
public abstract class PullToRefreshListView<P extends ListPresenter> extends PullToRefreshFragment<P> {

    /**
     * 距离整个数据集底部的数量
     */
   private static final int LOAD_MORE_THRESHOLD = 20;

    /**
     * Stays null until initView first runs; that null check keeps setup from repeating.
     */
    private ExpandableStickyListHeadersListView listView;

    private int moreProgressLayout;

    protected AbsListView.OnScrollListener scrollListener;
    protected AbsListView.OnScrollListener userScrollListener;

    /**
     * True from a load-more request until the adapter notifies a change or resetLoading runs. If
     * the presenter never updates the adapter, no further page is requested.
     */
    boolean loading;

    private View moreProgressView;

    /**
     * After inflate, ViewStub.setVisibility is applied to the inflated view, so show and hide work
     * on the stub.
     */
    private ViewStub moreProgressStub;

    /**
     * Delegates to the presenter's flag.
     */
    private boolean hasMoreData() {
        return presenter.hasMore();
    }

    /**
     * @param rootView 初始化listview
     */
    private void setupListView(View rootView) {
        View listViewObj = rootView.findViewById(getListViewId());

        // A missing view also fails this check, because instanceof is false for null.
        if (!(listViewObj instanceof ExpandableStickyListHeadersListView)) {
            throw new IllegalArgumentException(PullToRefreshListView.class.getSimpleName() +
                    " can't work without a ListView!");
        }
        listView = (ExpandableStickyListHeadersListView) listViewObj;
        if (listView != null) {
            // Load-more depends on this forwarder; replacing the list's scroll listener elsewhere
            // would stop it.
            scrollListener = new ListScrollForwarder(this);
            listView.setOnScrollListener(scrollListener);
            listView.setDivider(null);
        }
    }

    /**
     * @return 可折叠列表
     */
    public ExpandableStickyListHeadersListView getListView() {
        return listView;
    }

    /**
     * @return 加载动画view
     */
    public View getMoreProgressView() {
        return moreProgressView;
    }

    /**
     * @return 加载动画布局
     */
    protected int getMoreProgressLayout() {
        return R.layout.more_progress;
    }

    /**
     * @return listView id
     */
    protected int getListViewId() {
        return R.id.list_view;
    }

    public void hideMoreProgress() {
        // Does nothing when the stub was never looked up, for example when refresh mode is not 1.
        if (moreProgressStub != null) {
            moreProgressStub.setVisibility(View.GONE);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void stopLoading() {
        // Ends only the pull-to-refresh animation; the load-more flag is reset separately.
        getPtrFrame().refreshComplete();
    }

    public void resetLoading() {
        hideMoreProgress();
        loading = false;
    }

    /**
     * 显示load more item
     */
    public void showMoreProgress() {
        if (moreProgressStub != null) {
            moreProgressStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载数据
     *
     * @param itemsOnPage 数据集大小
     */
    protected void loadMore(int itemsOnPage) {
        presenter.loadMore(itemsOnPage);
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        presenter.refresh();
    }

    /**
     * init 两个view
     */
    @Override
    protected void initView() {
        super.initView();
        // Runs setup only on the first call; later calls only reload data.
        if (listView == null) {
            //init
            if (getRefreshMode() == 1) {
                moreProgressLayout = getMoreProgressLayout();
                moreProgressStub = (ViewStub) rootView.findViewById(R.id.more_progress);
                moreProgressStub.setLayoutResource(moreProgressLayout);
                // A zero layout leaves the stub uninflated, so there is no progress view.
                if (moreProgressLayout != 0) {
                    moreProgressView = moreProgressStub.inflate();
                }
                hideMoreProgress();
            }
            setupListView(rootView);
            onListViewReady();
            setAdapter(createAdapter());
        }
       // Runs on every initView call, even after the one-time setup.
       loadData();
    }

    protected abstract StickyHeaderAdapter createAdapter();

    /**
     * 子视图实现该方法加载数据
     */
    public void loadData() {
        presenter.fetchData();
    }

    @Override
    public void onDestroyView() {
        getPtrFrame().refreshComplete();
        super.onDestroyView();
    }

    /**
     * 是否加载更多
     *
     * @param firstVisibleItem 第一个可见item
     * @param visibleItemCount 可见item数量
     * @param totalItemCount   总item数量
     */
    void checkLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts the rows after the visible window. For example, with 50 rows, first visible 40
        // and 10 visible, left is 0, so the bottom has been reached.
        int left = totalItemCount - (firstVisibleItem + visibleItemCount);

        // The second test skips loading when all rows fit on screen, for example 8 rows with 8
        // visible. In that case no load-more happens by scrolling.
        if (left == 0 && totalItemCount > visibleItemCount) {
            if (!loading) {
                if (hasMoreData()) {
                    showMoreProgress();
                    setLoading(true);
                    // Passes the current row count, 50 in the example above, so the presenter can
                    // compute the next page.
                    loadMore(totalItemCount);
                } else {
                    hideMoreProgress();
                    setLoading(false);
                }
            }
        }
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pulling down calls the presenter directly, bypassing this class's refresh method.
        presenter.refresh();
    }

    /**
     * 设置adapter
     *
     * @param adapter adapter
     */
    public void setAdapter(StickyHeaderAdapter adapter) {
        bindAdapter(adapter);
    }

    /**
     * 设置滚动监听
     *
     * @param listener 滚动监听
     */
    public void setUserScrollListener(AbsListView.OnScrollListener listener) {
        userScrollListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected int getRefreshMode() {
        // Mode 1 turns on the progress stub, the data observer and the scroll check.
        return 1;
    }

    private void bindAdapter(StickyHeaderAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        if (adapter != null) {
            if (getRefreshMode() == 1) {
                // A new observer is added on each call, so binding the same adapter twice
                // registers two.
                adapter.registerDataSetObserver(new ListDataObserver(this));
            }
        }
    }

    /**
     * listview创建完后回调
     */
    protected void onListViewReady() {
    }
}
