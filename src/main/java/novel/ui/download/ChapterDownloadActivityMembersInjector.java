/*
 * Dagger members injector for the chapter download screen. It rejects a null activity with a
 * NullPointerException, then passes the activity and the presenter provider to
 * ActivityViewMembersInjector.injectPresenter. The static create method builds a new injector.
 */
package novel.ui.download;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChapterDownloadActivityMembersInjector implements MembersInjector<ChapterDownloadActivity> {
  private final Provider<ChapterDownloadPresenter> presenterProvider;

  public ChapterDownloadActivityMembersInjector(Provider<ChapterDownloadPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChapterDownloadActivity> create(Provider<ChapterDownloadPresenter> presenterProvider) {
    return new ChapterDownloadActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChapterDownloadActivity instance) {
    // The null check runs before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
