/*
 * Dagger members injector for BookLstActivity that sets the activity's presenter from a
 * BookLstActivityPresenter provider by delegating to ActivityViewMembersInjector.
 */
package novel.ui.book;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookLstActivity_MembersInjector implements MembersInjector<novel.ui.book.BookLstActivity> {
  private final Provider<novel.ui.book.BookLstActivityPresenter> presenterProvider;

  public BookLstActivity_MembersInjector(Provider<novel.ui.book.BookLstActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<novel.ui.book.BookLstActivity> create(Provider<novel.ui.book.BookLstActivityPresenter> presenterProvider) {
      return new BookLstActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(novel.ui.book.BookLstActivity instance) {
    // A null activity is rejected with a NullPointerException before anything is injected, so the
    // helper never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, leaving it to the helper to decide when the presenter
    // instance is obtained.
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
