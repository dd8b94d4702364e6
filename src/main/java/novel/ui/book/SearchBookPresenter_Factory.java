/*
 * Dagger factory for SearchBookPresenter: each get() calls the no-argument constructor, runs the
 * members injector on the new object and returns that same instance.
 */
package novel.ui.book;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchBookPresenter_Factory implements Factory<novel.ui.book.SearchBookPresenter> {
  private final MembersInjector<novel.ui.book.SearchBookPresenter> SearchBookPresenter2Injector;

  public SearchBookPresenter_Factory(MembersInjector<novel.ui.book.SearchBookPresenter> SearchBookPresenter2Injector) {
    this.SearchBookPresenter2Injector = SearchBookPresenter2Injector;
  }

  @Override
  public novel.ui.book.SearchBookPresenter get() {
    // No instance is cached here, so two get() calls yield two separate presenters.
    return (novel.ui.book.SearchBookPresenter) MembersInjectors.injectMembers(SearchBookPresenter2Injector, new novel.ui.book.SearchBookPresenter());
  }

  public static Factory<novel.ui.book.SearchBookPresenter> create(MembersInjector<novel.ui.book.SearchBookPresenter> SearchBookPresenter2Injector) {
    return new SearchBookPresenter_Factory(SearchBookPresenter2Injector);
  }
}
