/*
 * Creates BookRecommendPresenter instances for dependency injection. On each get call it takes a
 * BookObservableApi from its provider and constructs a new presenter around it. It then applies
 * field injection through the members injector and returns the injected presenter.
 */
package novel.ui.recommend;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class RecommendPresenterFactory implements Factory<BookRecommendPresenter> {
  private final MembersInjector<BookRecommendPresenter> membersInjector;

  private final Provider<BookObservableApi> apiProvider;

  public RecommendPresenterFactory(MembersInjector<BookRecommendPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public BookRecommendPresenter get() {
    return (BookRecommendPresenter) MembersInjectors.injectMembers(
        membersInjector, new BookRecommendPresenter(apiProvider.get()));
  }

  /**
   * Only wraps the two providers in a new factory; no presenter is built until get is called.
   */
  public static Factory<BookRecommendPresenter> create(
      MembersInjector<BookRecommendPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    return new RecommendPresenterFactory(membersInjector, apiProvider);
  }
}
