package com.x.mvp.base.recycler;

import com.x.mvp.base.contract.MvpView;

/** Presenter of a paged list activity. */
public abstract class RecyclerPresenter<V extends MvpView> extends com.x.mvp.base.presenter.BasePresenter<V> {

    public abstract void loadPage(int page);

    public abstract void refresh();
}
