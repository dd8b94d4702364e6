/*
 * Injects the presenter into a TransAppBarFragment by passing its provider to the shared
 * MvpFragment injector helper; create is a static shortcut for the constructor.
 */
package com.x.mvp.appbar;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransAppBarFragmentInjector
    implements MembersInjector<TransAppBarFragment> {
  private final Provider<AppBarPresenter> presenterProvider;

  public TransAppBarFragmentInjector(Provider<AppBarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransAppBarFragment> create(
      Provider<AppBarPresenter> presenterProvider) {
    return new TransAppBarFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransAppBarFragment instance) {
    // A null target fails at once with an explicit message, before the helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
