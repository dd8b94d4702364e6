/*
 * Builds a HomeBookshelfPresenter from an API provider, then runs member injection on it.
 */
package novel.ui.bookshelf;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class HomeBookshelfPresenter_Factory implements Factory<HomeBookshelfPresenter> {
  private final MembersInjector<HomeBookshelfPresenter> membersInjector;

  private final Provider<BookObservableApi> apiProvider;

  public HomeBookshelfPresenter_Factory(
      MembersInjector<HomeBookshelfPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public HomeBookshelfPresenter get() {
    // Each get creates a new presenter with a fresh apiProvider.get() value; membersInjector runs
    // only after the constructor has returned, so injected members are unset inside the
    // constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new HomeBookshelfPresenter(apiProvider.get()));
  }

  public static Factory<HomeBookshelfPresenter> create(
      MembersInjector<HomeBookshelfPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    // Only stores the providers; nothing is created until get is called.
    return new HomeBookshelfPresenter_Factory(membersInjector, apiProvider);
  }
}
