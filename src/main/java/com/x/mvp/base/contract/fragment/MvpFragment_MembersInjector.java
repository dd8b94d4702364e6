/*
 * Fills the presenter field of an MvpFragment from a Provider. injectMembers rejects a null
 * fragment with NullPointerException, then assigns presenterProvider.get(). The static
 * injectPresenter does the same assignment without the null check. Each call takes a new get()
 * result, so whether the presenter is shared depends on the provider's scope.
 */
package com.x.mvp.base.contract.fragment;

import com.x.mvp.base.presenter.SubscriptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MvpFragment_MembersInjector<P extends SubscriptionPresenter> implements MembersInjector<MvpFragment<P>> {
  private final Provider<P> presenterProvider;

  public MvpFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends SubscriptionPresenter> MembersInjector<MvpFragment<P>> create(
      Provider<P> presenterProvider) {
    return new MvpFragment_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpFragment<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static <P extends SubscriptionPresenter> void injectPresenter(MvpFragment<P> instance,
      Provider<P> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
