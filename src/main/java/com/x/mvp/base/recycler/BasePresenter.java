package com.x.mvp.base.recycler;

import com.x.mvp.base.contract.MvpView;

/**
 * Presenter of a list activity: {@link #init()} runs once the screen is set up,
 * {@link #onPageChanged(int)} when its page changes.
 */
public abstract class BasePresenter<V extends MvpView> extends com.x.mvp.base.presenter.BasePresenter<V> {

    public abstract void init();

    public abstract void onPageChanged(int page);
}
