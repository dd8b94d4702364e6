/*
 * Dagger factory that builds AppBrowserActivityPresenter through its no-argument constructor. It
 * then runs the supplied members injector on the new instance before returning it, so each call to
 * get yields a separately injected presenter.
 */
package com.x.mvp.appbrowser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppBrowserActivityPresenter_Factory implements Factory<AppBrowserActivityPresenter> {
  private final MembersInjector<AppBrowserActivityPresenter> membersInjector;

  public AppBrowserActivityPresenter_Factory(MembersInjector<AppBrowserActivityPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public AppBrowserActivityPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new AppBrowserActivityPresenter());
  }

  /**
   * Static entry point that wraps the given members injector in a new factory.
   */
  public static Factory<AppBrowserActivityPresenter> create(MembersInjector<AppBrowserActivityPresenter> membersInjector) {
    return new AppBrowserActivityPresenter_Factory(membersInjector);
  }
}
