/*
 * Dagger members injector for BookChapterActivity. It holds a Provider of ChapterPresenter. On
 * injectMembers it rejects a null activity with NullPointerException, then passes the activity and
 * the provider to ActivityViewMembersInjector.injectPresenter. create wraps a provider in a new
 * instance.
 */
package novel.ui.read;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookChapterActivityInjector implements MembersInjector<BookChapterActivity> {
  private final Provider<ChapterPresenter> provider;

  public BookChapterActivityInjector(Provider<ChapterPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<BookChapterActivity> create(Provider<ChapterPresenter> provider) {
    return new BookChapterActivityInjector(provider);
  }

  @Override
  public void injectMembers(BookChapterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, provider);
  }
}
