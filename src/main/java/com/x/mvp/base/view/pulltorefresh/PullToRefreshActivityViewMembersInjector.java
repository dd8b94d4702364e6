/*
 * Dagger members injector for pull-to-refresh activity screens. The only member it sets is the
 * inherited presenter, via ActivityViewMembersInjector.injectPresenter with the same provider. A
 * null target is rejected with NullPointerException first.
 */
package com.x.mvp.base.view.pulltorefresh;

import com.x.mvp.base.presenter.BasePresenter;
import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PullToRefreshActivityViewMembersInjector<P extends BasePresenter> implements MembersInjector<PullToRefreshActivityView<P>> {
    private final Provider<P> presenterProvider;

    public PullToRefreshActivityViewMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<PullToRefreshActivityView<P>> create(Provider<P> presenterProvider) {
        return new PullToRefreshActivityViewMembersInjector<P>(presenterProvider);
    }

    @Override
    public void injectMembers(PullToRefreshActivityView<P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The static helper performs no null check of its own, so the check above is the only
        // guard against a null instance.
        ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
