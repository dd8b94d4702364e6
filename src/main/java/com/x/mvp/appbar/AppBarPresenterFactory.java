/*
 * Supplies AppBarPresenter instances for Dagger: each get call constructs a new presenter and runs
 * the given members injector on it before returning it.
 */
package com.x.mvp.appbar;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppBarPresenterFactory implements Factory<AppBarPresenter> {
  private final MembersInjector<AppBarPresenter> membersInjector;

  public AppBarPresenterFactory(MembersInjector<AppBarPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public AppBarPresenter get() {
    AppBarPresenter presenter = new AppBarPresenter();
    // Member injection runs after construction, so callers receive a presenter whose injected
    // members are already set.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<AppBarPresenter> create(
      MembersInjector<AppBarPresenter>
          membersInjector) {
    return new AppBarPresenterFactory(membersInjector);
  }
}
