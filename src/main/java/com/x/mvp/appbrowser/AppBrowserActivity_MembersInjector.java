/*
 * Dagger members injector for the browser activity. It rejects a null activity and hands the
 * activity, together with the presenter provider, to ActivityViewMembersInjector, which performs
 * the presenter assignment.
 */
package com.x.mvp.appbrowser;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AppBrowserActivity_MembersInjector implements MembersInjector<AppBrowserActivity> {
  private final Provider<AppBrowserActivityPresenter> provider;

  public AppBrowserActivity_MembersInjector(Provider<AppBrowserActivityPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<AppBrowserActivity> create(Provider<AppBrowserActivityPresenter> provider) {
    return new AppBrowserActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(AppBrowserActivity instance) {
    // Fails fast with a NullPointerException instead of letting the delegate touch a null
    // activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, provider);
  }
}
