package com.x.mvp.base.recycler;

import com.x.mvp.base.contract.MvpView;
import com.x.mvp.base.presenter.SubscriptionPresenter;

/** Presenter of a list fragment: refresh, next page, page change, load the records. */
public abstract class BaseRecyclerPresenter<V extends MvpView> extends SubscriptionPresenter<V> {

    public void onRefresh() {
    }

    public void onLoadMore(int page) {
    }

    public void onPageChanged(int page) {
    }

    public void loadRecords() {
    }
}
