/*
 * Builds RankingLstPresenter instances for dependency injection. Each get() calls the injectable
 * constructor with a BookObservableApi taken from the provider, then runs the members injector on
 * the new object before returning it.
 */
package novel.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class RankingLstPresenter_Factory implements Factory<RankingLstPresenter> {
  private final MembersInjector<RankingLstPresenter> membersInjector;

  private final Provider<BookObservableApi> apiProvider;

  public RankingLstPresenter_Factory(
      MembersInjector<RankingLstPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public RankingLstPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RankingLstPresenter(apiProvider.get()));
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<RankingLstPresenter> create(
      MembersInjector<RankingLstPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    return new RankingLstPresenter_Factory(membersInjector, apiProvider);
  }
}
