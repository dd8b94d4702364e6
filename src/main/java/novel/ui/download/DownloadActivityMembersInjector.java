/*
 * Dagger members injector for the download list activity. It rejects a null instance with a
 * NullPointerException, then passes the activity and the DownloadPresenter provider to
 * ActivityViewMembersInjector.injectPresenter. The static create method wraps the constructor.
 */
package novel.ui.download;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadActivityMembersInjector implements MembersInjector<DownloadActivity> {
  private final Provider<DownloadPresenter> presenterProvider;

  public DownloadActivityMembersInjector(Provider<DownloadPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DownloadActivity> create(Provider<DownloadPresenter> presenterProvider) {
    return new DownloadActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DownloadActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
