/*
 * Builds BillActivityPresenter instances on demand. Each get() call takes a BookObservableApi from
 * apiProvider and constructs a new presenter with it, then runs membersInjector over the presenter
 * and returns the result cast back to BillActivityPresenter.
 */
package novel.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class BillActivityPresenterFactory implements Factory<BillActivityPresenter> {
  private final MembersInjector<BillActivityPresenter> membersInjector;

  private final Provider<BookObservableApi> apiProvider;

  public BillActivityPresenterFactory(
      MembersInjector<BillActivityPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public BillActivityPresenter get() {
    // Constructor injection happens first and member injection second, so any injected fields are
    // set only after the api is already in place.
    return (BillActivityPresenter)
        MembersInjectors.injectMembers(
            membersInjector, new BillActivityPresenter(apiProvider.get()));
  }

  public static Factory<BillActivityPresenter> create(
      MembersInjector<BillActivityPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    return new BillActivityPresenterFactory(membersInjector, apiProvider);
  }
}
