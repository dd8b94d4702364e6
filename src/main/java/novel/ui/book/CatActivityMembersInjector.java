/*
 * Dagger members injector for CatActivity. It holds a CatPresenter provider and, in injectMembers,
 * hands the activity and that provider to ActivityViewMembersInjector.injectPresenter.
 */
package novel.ui.book;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatActivityMembersInjector implements MembersInjector<CatActivity> {
  private final Provider<CatPresenter> presenterProvider;

  public CatActivityMembersInjector(Provider<CatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CatActivity> create(Provider<CatPresenter> presenterProvider) {
    return new CatActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CatActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
