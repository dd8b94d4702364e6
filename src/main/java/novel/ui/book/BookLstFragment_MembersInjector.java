/*
 * Dagger members injector for BookLstFragment that sets the fragment's presenter from a
 * BookLstPresenter provider through MvpFragment_MembersInjector.
 */
package novel.ui.book;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookLstFragment_MembersInjector implements MembersInjector<novel.ui.book.BookLstFragment> {
  private final Provider<novel.ui.book.BookLstPresenter> presenterProvider;

  public BookLstFragment_MembersInjector(Provider<novel.ui.book.BookLstPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<novel.ui.book.BookLstFragment> create(Provider<novel.ui.book.BookLstPresenter> presenterProvider) {
      return new BookLstFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(novel.ui.book.BookLstFragment instance) {
    // Injecting into null fails fast with a NullPointerException; otherwise the provider is handed
    // to the shared fragment helper, which does the actual assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
