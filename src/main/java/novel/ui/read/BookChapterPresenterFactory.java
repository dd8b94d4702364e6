/*
 * Dagger factory for ChapterPresenter. Each get call asks the BookObservableApi provider for an
 * api, constructs a new presenter with it, and runs the members injector on that presenter before
 * returning it. Every call therefore yields a fresh presenter whose members are injected, never a
 * shared one.
 */
package novel.ui.read;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class BookChapterPresenterFactory implements Factory<ChapterPresenter> {
  private final MembersInjector<ChapterPresenter> membersInjector;
  private final Provider<BookObservableApi> provider;

  public BookChapterPresenterFactory(MembersInjector<ChapterPresenter> membersInjector, Provider<BookObservableApi> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  @Override
  public ChapterPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ChapterPresenter(provider.get()));
  }

  public static Factory<ChapterPresenter> create(MembersInjector<ChapterPresenter> membersInjector, Provider<BookObservableApi> provider) {
    return new BookChapterPresenterFactory(membersInjector, provider);
  }
}
