/*
 * Implements FragmentComponent. The constructor wires every provider and members injector once,
 * and each inject method hands a fragment to its injector. The builder requires a FragmentModule
 * and an AppComponent, and build checks both with IllegalStateException. The four app bar fragment
 * injectors share one DoubleCheck-wrapped AppBarPresenter provider, while the AppBrowserFragment
 * presenter provider is not cached. getFragment returns the module's fragment through a cached
 * provider.
 */
package com.x.mvp.component;

import androidx.fragment.app.Fragment;

import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.AppBarFragmentInjector;
import com.x.mvp.appbar.AppBarPresenter;
import com.x.mvp.appbar.AppBarPresenterFactory;
import com.x.mvp.appbar.AppBarWithMenuFragment;
import com.x.mvp.appbar.AppBarWithMenuFragmentInjector;
import com.x.mvp.appbar.LAppBarFragment;
import com.x.mvp.appbar.LAppBarFragmentInjector;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.appbar.TransAppBarFragmentInjector;
import com.x.mvp.appbrowser.AppBrowserFragment;
import com.x.mvp.appbrowser.AppBrowserFragmentPresenter;
import com.x.mvp.appbrowser.AppBrowserFragmentPresenter_Factory;
import com.x.mvp.appbrowser.AppBrowserFragment_MembersInjector;
import com.x.mvp.di.module.FragmentModule;
import com.x.mvp.di.module.FragmentProvidesFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<Fragment> fragmentProvider;

  private Provider<AppBarPresenter> appBarPresenterProvider;

  private MembersInjector<TransAppBarFragment> transAppBarMembersInjector;

  private MembersInjector<AppBarFragment> appBarMembersInjector;

  private MembersInjector<LAppBarFragment> lAppBarMembersInjector;

  private MembersInjector<AppBarWithMenuFragment> appBarWithMenuMembersInjector;

  private Provider<AppBrowserFragmentPresenter> appBrowserPresenterProvider;

  private MembersInjector<AppBrowserFragment> appBrowserMembersInjector;

  @SuppressWarnings("unchecked")
  private void initialize(final DaggerFragmentComponentBuilder builder) {

    // Cached, so getFragment returns the module's fragment on every call; FragmentProvidesFactory
    // rejects a null from the module.
    this.fragmentProvider =
        DoubleCheck.provider(FragmentProvidesFactory.create(builder.fragmentModule));

    // Wrapped in DoubleCheck, so the first AppBarPresenter created is reused for every later
    // injection through this component.
    this.appBarPresenterProvider =
        DoubleCheck.provider(AppBarPresenterFactory.create(MembersInjectors.<AppBarPresenter>noOp()));

    // This injector and the next three share appBarPresenterProvider, so any of these four
    // fragment types injected by one component receive the same presenter object.
    this.transAppBarMembersInjector = TransAppBarFragmentInjector.create(appBarPresenterProvider);

    this.appBarMembersInjector = AppBarFragmentInjector.create(appBarPresenterProvider);

    this.lAppBarMembersInjector = LAppBarFragmentInjector.create(appBarPresenterProvider);

    this.appBarWithMenuMembersInjector =
        AppBarWithMenuFragmentInjector.create(appBarPresenterProvider);

    // Unlike the app bar presenter, this provider is not wrapped in DoubleCheck, so the component
    // keeps no presenter between injections.
    this.appBrowserPresenterProvider =
        AppBrowserFragmentPresenter_Factory.create(MembersInjectors.<AppBrowserFragmentPresenter>
            noOp());

    this.appBrowserMembersInjector =
        AppBrowserFragment_MembersInjector.create(appBrowserPresenterProvider);
  }

  public static DaggerFragmentComponentBuilder builder() {
    return new DaggerFragmentComponentBuilder();
  }

  private DaggerFragmentComponent(DaggerFragmentComponentBuilder builder) {

    initialize(builder);
  }

  @Override
  public Fragment getFragment() {
    return fragmentProvider.get();
  }

  /**
   * Injection happens only when a fragment calls the matching method with itself; nothing in this
   * component calls them.
   */
  @Override
  public void injectTransAppBar(TransAppBarFragment fragment) {
    transAppBarMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectAppBar(AppBarFragment fragment) {
    appBarMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectLAppBar(LAppBarFragment fragment) {
    lAppBarMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectAppBarWithMenu(AppBarWithMenuFragment fragment) {
    appBarWithMenuMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectAppBrowser(AppBrowserFragment fragment) {
    appBrowserMembersInjector.injectMembers(fragment);
  }

  public static final class DaggerFragmentComponentBuilder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private DaggerFragmentComponentBuilder() {}

    /**
     * Both dependencies are checked here, so a missing one fails at build rather than at first
     * use.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public DaggerFragmentComponentBuilder setFragmentModule(FragmentModule fragmentModule) {
      // Null is rejected at the setter with a NullPointerException.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public DaggerFragmentComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
