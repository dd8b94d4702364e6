package com.x.mvp.base.recycler;

import com.x.mvp.base.contract.MvpView;
import com.x.mvp.base.presenter.SubscriptionPresenter;

/** Presenter of a list fragment that reloads and loads a given part. */
public abstract class BaseListPresenter<V extends MvpView> extends SubscriptionPresenter<V> {

    public abstract void refresh();

    public abstract void loadData(int which);
}
