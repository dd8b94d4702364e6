/*
 * Produces CatTabFragmentPresenter instances. Each get() builds one from the BookObservableApi
 * that apiProvider returns at that moment, then runs membersInjector on it and returns it cast to
 * the presenter type.
 */
package novel.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class CatTabFragmentPresenterFactory implements Factory<CatTabFragmentPresenter> {
  private final MembersInjector<CatTabFragmentPresenter> membersInjector;

  /**
   * Read once per get(), so which api each presenter receives depends on how apiProvider itself is
   * scoped.
   */
  private final Provider<BookObservableApi> apiProvider;

  public CatTabFragmentPresenterFactory(
      MembersInjector<CatTabFragmentPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public CatTabFragmentPresenter get() {
    return (CatTabFragmentPresenter)
        MembersInjectors.injectMembers(
            membersInjector, new CatTabFragmentPresenter(apiProvider.get()));
  }

  public static Factory<CatTabFragmentPresenter> create(
      MembersInjector<CatTabFragmentPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    return new CatTabFragmentPresenterFactory(membersInjector, apiProvider);
  }
}
