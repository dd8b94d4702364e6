/*
 * Injects the presenter into an AppBarFragment by passing its provider to the shared MvpFragment
 * injector helper; create is a static shortcut for the constructor.
 */
package com.x.mvp.appbar;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppBarFragmentInjector implements MembersInjector<AppBarFragment> {
  private final Provider<AppBarPresenter> presenterProvider;

  public AppBarFragmentInjector(Provider<AppBarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppBarFragment> create(
      Provider<AppBarPresenter> presenterProvider) {
    return new AppBarFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppBarFragment instance) {
    // A null target fails at once with an explicit message, before the helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
