/*
 * Dagger factory for BookLstPresenter: every get() constructs a new presenter with a
 * BookObservableApi taken from the provider, then runs the members injector on it and returns it.
 */
package novel.ui.book;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookLstPresenter_Factory implements Factory<novel.ui.book.BookLstPresenter> {
  private final MembersInjector<novel.ui.book.BookLstPresenter> BookLstPresenter2Injector;
  private final Provider<service.api.BookObservableApi> serviceProvider;

  public BookLstPresenter_Factory(MembersInjector<novel.ui.book.BookLstPresenter> BookLstPresenter2Injector, Provider<service.api.BookObservableApi> serviceProvider) {
    this.BookLstPresenter2Injector = BookLstPresenter2Injector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public novel.ui.book.BookLstPresenter get() {
    // Construction comes before member injection, so the constructor can use only the API argument
    // and none of the injected fields.
    return (novel.ui.book.BookLstPresenter) MembersInjectors.injectMembers(BookLstPresenter2Injector, new novel.ui.book.BookLstPresenter(serviceProvider.get()));
  }

  public static Factory<novel.ui.book.BookLstPresenter> create(MembersInjector<novel.ui.book.BookLstPresenter> BookLstPresenter2Injector, Provider<service.api.BookObservableApi> serviceProvider) {
    return new BookLstPresenter_Factory(BookLstPresenter2Injector, serviceProvider);
  }
}
