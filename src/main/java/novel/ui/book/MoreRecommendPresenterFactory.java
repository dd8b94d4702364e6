/*
 * Creates a new MoreRecommendPresenter on every get: the provider supplies a BookObservableApi for
 * the constructor, then the members injector fills the remaining injected members. Nothing is
 * cached, so each call returns a distinct presenter instance.
 */
package novel.ui.book;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class MoreRecommendPresenterFactory implements Factory<MoreRecommendPresenter> {
  private final MembersInjector<MoreRecommendPresenter> membersInjector;
  private final Provider<BookObservableApi> provider;

  public MoreRecommendPresenterFactory(
      MembersInjector<MoreRecommendPresenter> membersInjector,
      Provider<BookObservableApi> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  @Override
  public MoreRecommendPresenter get() {
    MoreRecommendPresenter presenter = new MoreRecommendPresenter(provider.get());
    // Member injection comes after the constructor call, because it needs the finished instance.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<MoreRecommendPresenter> create(
      MembersInjector<MoreRecommendPresenter> membersInjector,
      Provider<BookObservableApi> provider) {
    return new MoreRecommendPresenterFactory(membersInjector, provider);
  }
}
