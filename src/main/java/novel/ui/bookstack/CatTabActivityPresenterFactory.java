/*
 * Creates a new CatTabActivityPresenter on every get(). It pulls a BookObservableApi from
 * apiProvider and passes it to the constructor, then lets membersInjector fill any injected
 * members before returning the instance cast to its type.
 */
package novel.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class CatTabActivityPresenterFactory implements Factory<CatTabActivityPresenter> {
  private final MembersInjector<CatTabActivityPresenter> membersInjector;

  private final Provider<BookObservableApi> apiProvider;

  public CatTabActivityPresenterFactory(
      MembersInjector<CatTabActivityPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public CatTabActivityPresenter get() {
    // Nothing is cached here, so two get() calls give two presenters that share only what
    // apiProvider returns.
    return (CatTabActivityPresenter)
        MembersInjectors.injectMembers(
            membersInjector, new CatTabActivityPresenter(apiProvider.get()));
  }

  public static Factory<CatTabActivityPresenter> create(
      MembersInjector<CatTabActivityPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    return new CatTabActivityPresenterFactory(membersInjector, apiProvider);
  }
}
