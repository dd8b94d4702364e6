package com.x.mvp.base.recycler;

import com.x.mvp.base.presenter.SubscriptionPresenter;

/** A list fragment (see BaseRecyclerFragment). */
public abstract class RecyclerFragment<P extends SubscriptionPresenter> extends BaseRecyclerFragment<P> {
}
