/*
 * Fragment-side list presenter that tracks whether more pages exist; refresh refetches through
 * fetchData.
 */
package com.x.mvp.base.exlist;

import com.x.mvp.base.presenter.SubscriptionPresenter;

/***
 * 刷新 加载 控制
 *
 * @param <V>
 */
public abstract class ListPresenter<V extends PullToRefreshListView> extends SubscriptionPresenter<V> {

    /**
     * Starts true, so the first scroll to the bottom calls loadMore; subclasses set it false when
     * paging ends.
     */
    protected boolean hasMore = true;

    public boolean hasMore() {
        return hasMore;
    }

    public void refresh() {
        fetchData();
    }

    public abstract void loadMore(int itemsOnPage);

    public abstract void fetchData();

}
