/*
 * Injects the presenter into an AppBarWithMenuFragment by passing its provider to the shared
 * MvpFragment injector helper; create is a static shortcut for the constructor.
 */
package com.x.mvp.appbar;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppBarWithMenuFragmentInjector
    implements MembersInjector<AppBarWithMenuFragment> {
  private final Provider<AppBarPresenter> presenterProvider;

  public AppBarWithMenuFragmentInjector(Provider<AppBarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppBarWithMenuFragment> create(
      Provider<AppBarPresenter> presenterProvider) {
    return new AppBarWithMenuFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppBarWithMenuFragment instance) {
    // A null target fails at once with an explicit message, before the helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
