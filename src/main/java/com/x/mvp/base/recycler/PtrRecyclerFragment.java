package com.x.mvp.base.recycler;

import com.x.mvp.base.presenter.SubscriptionPresenter;

/** A list fragment with pull-to-refresh (see BaseRecyclerFragment). */
public abstract class PtrRecyclerFragment<P extends SubscriptionPresenter> extends BaseRecyclerFragment<P> {
}
