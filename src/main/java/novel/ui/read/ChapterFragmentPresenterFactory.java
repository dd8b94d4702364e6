/*
 * Part of the dagger wiring for the chapter fragment's presenter. The provider supplies the
 * constructor's API, then the members injector fills any injected fields, so both must be given
 * before get() is called.
 */
package novel.ui.read;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

/**
 * Builds a new ChapterFragmentPresenter around the provided API on each get() call, then injects members.
 * Nothing is cached.
 */
public final class ChapterFragmentPresenterFactory implements Factory<ChapterFragmentPresenter> {
  private final MembersInjector<ChapterFragmentPresenter> membersInjector;
  private final Provider<BookObservableApi> provider;

  public ChapterFragmentPresenterFactory(MembersInjector<ChapterFragmentPresenter> membersInjector, Provider<BookObservableApi> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  @Override
  public ChapterFragmentPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ChapterFragmentPresenter(provider.get()));
  }

  /**
   * The static entry point the component uses. It only wraps the two arguments and resolves
   * neither of them until get().
   */
  public static Factory<ChapterFragmentPresenter> create(MembersInjector<ChapterFragmentPresenter> membersInjector, Provider<BookObservableApi> provider) {
    return new ChapterFragmentPresenterFactory(membersInjector, provider);
  }
}
