/*
 * Builds CatPresenter instances for Dagger. get() asks the provider for a BookObservableApi and
 * passes it to the constructor, then runs the members injector on the new object before returning
 * it, so field injection happens after construction. create() is the static entry point that wraps
 * the injector and provider in a factory.
 */
package novel.ui.book;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

/**
 * Dagger factory. Each get() builds a new CatPresenter.
 */
public final class CatPresenterFactory implements Factory<CatPresenter> {
  private final MembersInjector<CatPresenter> membersInjector;
  private final Provider<BookObservableApi> provider;

  public CatPresenterFactory(
      MembersInjector<CatPresenter> membersInjector,
      Provider<BookObservableApi> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  @Override
  public CatPresenter get() {
    CatPresenter presenter = new CatPresenter(provider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<CatPresenter> create(
      MembersInjector<CatPresenter> membersInjector,
      Provider<BookObservableApi> provider) {
    return new CatPresenterFactory(membersInjector, provider);
  }
}
