package novel.ui.read;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

/**
 * Builds a new ChapterPresenter2 around the provided API on each get() call, then injects members.
 * Nothing is cached.
 */
public final class ChapterPresenterFactory implements Factory<ChapterPresenter2> {
  private final MembersInjector<ChapterPresenter2> membersInjector;
  private final Provider<BookObservableApi> provider;

  public ChapterPresenterFactory(MembersInjector<ChapterPresenter2> membersInjector, Provider<BookObservableApi> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  @Override
  public ChapterPresenter2 get() {
    return MembersInjectors.injectMembers(membersInjector, new ChapterPresenter2(provider.get()));
  }

  public static Factory<ChapterPresenter2> create(MembersInjector<ChapterPresenter2> membersInjector, Provider<BookObservableApi> provider) {
    return new ChapterPresenterFactory(membersInjector, provider);
  }
}
