/*
 * Dagger factory that makes a new BookDetailPresenter on every get(). The constructor receives a
 * BookObservableApi from the provider, then the members injector fills the presenter's injected
 * fields before it is returned.
 */
package novel.ui.book;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookDetailPresenter_Factory implements Factory<novel.ui.book.BookDetailPresenter> {
  private final MembersInjector<novel.ui.book.BookDetailPresenter> BookDetailPresenter2Injector;
  private final Provider<service.api.BookObservableApi> serviceProvider;

  public BookDetailPresenter_Factory(MembersInjector<novel.ui.book.BookDetailPresenter> BookDetailPresenter2Injector, Provider<service.api.BookObservableApi> serviceProvider) {
    this.BookDetailPresenter2Injector = BookDetailPresenter2Injector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public novel.ui.book.BookDetailPresenter get() {
    // The provider is queried once per call, and injection runs only after construction, so the
    // constructor can rely on the API argument but on none of the injected fields.
    return (novel.ui.book.BookDetailPresenter) MembersInjectors.injectMembers(BookDetailPresenter2Injector, new novel.ui.book.BookDetailPresenter(serviceProvider.get()));
  }

  public static Factory<novel.ui.book.BookDetailPresenter> create(MembersInjector<novel.ui.book.BookDetailPresenter> BookDetailPresenter2Injector, Provider<service.api.BookObservableApi> serviceProvider) {
    return new BookDetailPresenter_Factory(BookDetailPresenter2Injector, serviceProvider);
  }
}
