/*
 * Dagger factory for BookLstActivityPresenter: each get() builds a new presenter with the
 * no-argument constructor and passes it through the members injector before returning it.
 */
package novel.ui.book;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookLstActivityPresenter_Factory implements Factory<novel.ui.book.BookLstActivityPresenter> {
  private final MembersInjector<novel.ui.book.BookLstActivityPresenter> BookLstActivityPresenter2Injector;

  public BookLstActivityPresenter_Factory(MembersInjector<novel.ui.book.BookLstActivityPresenter> BookLstActivityPresenter2Injector) {
    this.BookLstActivityPresenter2Injector = BookLstActivityPresenter2Injector;
  }

  @Override
  public novel.ui.book.BookLstActivityPresenter get() {
    // injectMembers returns the same instance it injected, which is why the result can be cast
    // back and returned directly.
    return (novel.ui.book.BookLstActivityPresenter) MembersInjectors.injectMembers(BookLstActivityPresenter2Injector, new novel.ui.book.BookLstActivityPresenter());
  }

  public static Factory<novel.ui.book.BookLstActivityPresenter> create(MembersInjector<novel.ui.book.BookLstActivityPresenter> BookLstActivityPresenter2Injector) {
    return new BookLstActivityPresenter_Factory(BookLstActivityPresenter2Injector);
  }
}
