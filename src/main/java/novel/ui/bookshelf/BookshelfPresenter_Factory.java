/*
 * Builds a BookshelfPresenter from an API provider and then runs member injection on the new
 * instance.
 */
package novel.ui.bookshelf;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class BookshelfPresenter_Factory implements Factory<BookshelfPresenter> {
  private final MembersInjector<BookshelfPresenter> membersInjector;

  private final Provider<BookObservableApi> apiProvider;

  public BookshelfPresenter_Factory(
      MembersInjector<BookshelfPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public BookshelfPresenter get() {
    // Each get creates a fresh presenter. The constructor runs first with a fresh
    // apiProvider.get() value, and only then does membersInjector fill the presenter's injected
    // members, so those members are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new BookshelfPresenter(apiProvider.get()));
  }

  public static Factory<BookshelfPresenter> create(
      MembersInjector<BookshelfPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    // Wraps the two providers without calling either; no presenter is built until get.
    return new BookshelfPresenter_Factory(membersInjector, apiProvider);
  }
}
