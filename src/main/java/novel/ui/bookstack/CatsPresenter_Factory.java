/*
 * Builds CatListPresenter instances for dependency injection. Each get() constructs a new
 * presenter with a BookObservableApi from the provider, then lets the members injector fill its
 * injected fields before returning it.
 */
package novel.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class CatsPresenter_Factory implements Factory<CatListPresenter> {
  private final MembersInjector<CatListPresenter> membersInjector;

  private final Provider<BookObservableApi> apiProvider;

  public CatsPresenter_Factory(
      MembersInjector<CatListPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public CatListPresenter get() {
    // The constructor runs first and member injection second, so injected fields are still unset
    // inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new CatListPresenter(apiProvider.get()));
  }

  public static Factory<CatListPresenter> create(
      MembersInjector<CatListPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    return new CatsPresenter_Factory(membersInjector, apiProvider);
  }
}
