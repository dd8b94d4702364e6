/*
 * Dagger factory for BookEndPresenter. Each get call takes an api from the BookObservableApi
 * provider, builds a new presenter with it, and applies the members injector before returning it.
 * Callers never share an instance through this factory.
 */
package novel.ui.read;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class BookEndPresenterFactory implements Factory<BookEndPresenter> {
  private final MembersInjector<BookEndPresenter> membersInjector;
  private final Provider<BookObservableApi> provider;

  public BookEndPresenterFactory(MembersInjector<BookEndPresenter> membersInjector, Provider<BookObservableApi> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  @Override
  public BookEndPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new BookEndPresenter(provider.get()));
  }

  public static Factory<BookEndPresenter> create(MembersInjector<BookEndPresenter> membersInjector, Provider<BookObservableApi> provider) {
    return new BookEndPresenterFactory(membersInjector, provider);
  }
}
