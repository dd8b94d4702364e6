/*
 * Activity-side list presenter that tracks whether more pages exist; refresh simply refetches
 * through fetchData.
 */
package com.x.mvp.base.exlist;

import com.x.mvp.base.presenter.BasePresenter;

/***
 * 刷新 加载 控制
 *
 * @param <V>
 */
public abstract class ActivityListPresenter<V extends PullToRefreshListViewAcivityView> extends BasePresenter<V> {

    /**
     * Starts true, so the first scroll to the bottom tries loadMore; subclasses set it false after
     * the last page.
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
