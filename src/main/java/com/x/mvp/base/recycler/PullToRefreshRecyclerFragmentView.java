package com.x.mvp.base.recycler;

import com.x.mvp.base.presenter.SubscriptionPresenter;

/** A list fragment with pull-to-refresh (see BaseRecyclerFragment). */
public abstract class PullToRefreshRecyclerFragmentView<P extends SubscriptionPresenter> extends BaseRecyclerFragment<P> {
}
