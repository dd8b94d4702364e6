/*
 * Builds ChaptersPresenter instances for dependency injection. Each get call takes a fresh
 * BookObservableApi from its provider and constructs a new presenter with it. It then runs the
 * members injector over that presenter before returning it. Constructor arguments are therefore in
 * place before any field injection happens.
 */
package novel.ui.read;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class ChaptersPresenterFactory implements Factory<ChaptersPresenter> {
  private final MembersInjector<ChaptersPresenter> membersInjector;

  private final Provider<BookObservableApi> apiProvider;

  public ChaptersPresenterFactory(MembersInjector<ChaptersPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChaptersPresenter get() {
    return (ChaptersPresenter) MembersInjectors.injectMembers(
        membersInjector, new ChaptersPresenter(apiProvider.get()));
  }

  public static Factory<ChaptersPresenter> create(
      MembersInjector<ChaptersPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    // Only wraps the two arguments; no presenter is built until get is called.
    return new ChaptersPresenterFactory(membersInjector, apiProvider);
  }
}
