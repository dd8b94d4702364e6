/*
 * Implements ActivityComponent by wiring its providers once, in the constructor. The builder needs
 * both an ActivityModule and an AppComponent before build, or it throws IllegalStateException.
 * getActivity reads the module's Activity through a DoubleCheck provider, so every call returns
 * the same instance. injectAppBrowser fills an AppBrowserActivity's injected members with a
 * presenter from the presenter factory.
 */
package com.x.mvp.component;

import android.app.Activity;

import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.appbrowser.AppBrowserActivityPresenter;
import com.x.mvp.appbrowser.AppBrowserActivityPresenter_Factory;
import com.x.mvp.appbrowser.AppBrowserActivity_MembersInjector;
import com.x.mvp.di.module.ActivityModule;
import com.x.mvp.di.module.ActivityProvidesFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<Activity> activityProvider;

  private Provider<AppBrowserActivityPresenter> appBrowserPresenterProvider;

  private MembersInjector<AppBrowserActivity> appBrowserMembersInjector;

  public static DaggerActivityComponentBuilder builder() {
    return new DaggerActivityComponentBuilder();
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  private DaggerActivityComponent(DaggerActivityComponentBuilder builder) {
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DaggerActivityComponentBuilder builder) {

    // DoubleCheck caches the first value, which matches the @ActivityScope on provideActivity.
    this.activityProvider =
        DoubleCheck.provider(ActivityProvidesFactory.create(builder.activityModule));

    // The presenter gets no member injection of its own. This provider is not wrapped in
    // DoubleCheck, so the component keeps no presenter between injections.
    this.appBrowserPresenterProvider =
        AppBrowserActivityPresenter_Factory.create(MembersInjectors.<AppBrowserActivityPresenter>
            noOp());

    this.appBrowserMembersInjector =
        AppBrowserActivity_MembersInjector.create(appBrowserPresenterProvider);
  }

  @Override
  public void injectAppBrowser(AppBrowserActivity activity) {
    appBrowserMembersInjector.injectMembers(activity);
  }

  public static final class DaggerActivityComponentBuilder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private DaggerActivityComponentBuilder() {}

    public ActivityComponent build() {
      // Both checks run in build, so a missing dependency fails here rather than at first use.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public DaggerActivityComponentBuilder setActivityModule(ActivityModule activityModule) {
      // checkNotNull rejects null right at the setter with a NullPointerException.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public DaggerActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
