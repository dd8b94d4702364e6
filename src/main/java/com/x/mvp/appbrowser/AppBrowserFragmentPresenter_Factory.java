/*
 * Dagger factory for the fragment presenter. Every get call constructs a new
 * AppBrowserFragmentPresenter and runs the stored members injector on it before returning it, so
 * presenters are never shared between calls.
 */
package com.x.mvp.appbrowser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppBrowserFragmentPresenter_Factory implements Factory<AppBrowserFragmentPresenter> {
  private final MembersInjector<AppBrowserFragmentPresenter> membersInjector;

  public AppBrowserFragmentPresenter_Factory(MembersInjector<AppBrowserFragmentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public AppBrowserFragmentPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new AppBrowserFragmentPresenter());
  }

  /**
   * Static creation point that wraps the given members injector in a new factory.
   */
  public static Factory<AppBrowserFragmentPresenter> create(MembersInjector<AppBrowserFragmentPresenter> membersInjector) {
    return new AppBrowserFragmentPresenter_Factory(membersInjector);
  }
}
