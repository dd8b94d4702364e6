/*
 * Dagger members injector for BookEndActivity. It rejects a null activity with
 * NullPointerException, then hands the activity and its BookEndPresenter provider to
 * ActivityViewMembersInjector.injectPresenter. The static create method wraps a provider in a new
 * injector.
 */
package novel.ui.read;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookEndActivityInjector implements MembersInjector<BookEndActivity> {
  private final Provider<BookEndPresenter> provider;

  public BookEndActivityInjector(Provider<BookEndPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<BookEndActivity> create(Provider<BookEndPresenter> provider) {
    return new BookEndActivityInjector(provider);
  }

  @Override
  public void injectMembers(BookEndActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, provider);
  }
}
