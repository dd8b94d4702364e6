/*
 * Dagger members injector for pull-to-refresh fragments. After rejecting a null target with
 * NullPointerException, it delegates presenter injection to
 * MvpFragment_MembersInjector.injectPresenter, passing its provider unchanged. It sets no members
 * declared by the fragment class itself.
 */
package com.x.mvp.base.view.pulltorefresh;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;
import com.x.mvp.base.presenter.SubscriptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PullToRefreshFragmentMembersInjector<P extends SubscriptionPresenter> implements MembersInjector<PullToRefreshFragment<P>> {
    private final Provider<P> presenterProvider;

    public PullToRefreshFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends SubscriptionPresenter> MembersInjector<PullToRefreshFragment<P>> create(Provider<P> presenterProvider) {
        return new PullToRefreshFragmentMembersInjector<P>(presenterProvider);
    }

    @Override
    public void injectMembers(PullToRefreshFragment<P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The null check above runs before this delegated call, so a null instance never reaches
        // it.
        MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
