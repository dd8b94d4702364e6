/*
 * Injects the presenter into an LAppBarFragment by passing its provider to the shared MvpFragment
 * injector helper; create is a static shortcut for the constructor.
 */
package com.x.mvp.appbar;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LAppBarFragmentInjector
    implements MembersInjector<LAppBarFragment> {
  private final Provider<AppBarPresenter> presenterProvider;

  public LAppBarFragmentInjector(Provider<AppBarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LAppBarFragment> create(
      Provider<AppBarPresenter> presenterProvider) {
    return new LAppBarFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LAppBarFragment instance) {
    // A null target fails at once with an explicit message, before the helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
