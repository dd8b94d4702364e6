/*
 * Supplies a CatTabActivity with its presenter. injectMembers throws NullPointerException for a
 * null activity; otherwise it passes the activity and the stored presenter provider to
 * ActivityViewMembersInjector.injectPresenter.
 */
package novel.ui.bookstack;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatTabActivityMembersInjector implements MembersInjector<CatTabActivity> {
  /**
   * Kept for the injector's lifetime and reused unchanged on each injectMembers call.
   */
  private final Provider<CatTabActivityPresenter> presenterProvider;

  public CatTabActivityMembersInjector(Provider<CatTabActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CatTabActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<CatTabActivity> create(
      Provider<CatTabActivityPresenter> presenterProvider) {
    return new CatTabActivityMembersInjector(presenterProvider);
  }
}
