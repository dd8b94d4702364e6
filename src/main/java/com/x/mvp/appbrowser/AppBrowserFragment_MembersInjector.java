/*
 * Dagger members injector for the browser fragment. It holds the presenter provider and, for each
 * fragment passed in, hands both to MvpFragment_MembersInjector, which performs the presenter
 * assignment.
 */
package com.x.mvp.appbrowser;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AppBrowserFragment_MembersInjector implements MembersInjector<AppBrowserFragment> {
  private final Provider<AppBrowserFragmentPresenter> presenterProvider;

  public AppBrowserFragment_MembersInjector(Provider<AppBrowserFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppBrowserFragment> create(Provider<AppBrowserFragmentPresenter> presenterProvider) {
    return new AppBrowserFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppBrowserFragment instance) {
    // Rejects a null fragment before delegating, so the shared helper never receives a null
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
