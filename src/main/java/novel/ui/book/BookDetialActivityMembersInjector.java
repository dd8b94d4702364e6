/*
 * Injects a BookDetailPresenter into a BookDetialActivity by passing the provider given at
 * construction to ActivityViewMembersInjector.injectPresenter.
 */
package novel.ui.book;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetialActivityMembersInjector implements MembersInjector<BookDetialActivity> {
  private final Provider<BookDetailPresenter> provider;

  public BookDetialActivityMembersInjector(
      Provider<BookDetailPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<BookDetialActivity> create(
      Provider<BookDetailPresenter> provider) {
    return new BookDetialActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(BookDetialActivity instance) {
    // A null activity fails at once with NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, provider);
  }
}
