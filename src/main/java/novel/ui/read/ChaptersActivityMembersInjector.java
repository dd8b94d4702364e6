/*
 * Gives a ChaptersActivity its ChaptersPresenter provider through the shared activity-view
 * injection helper. The static create method is the usual way to build one injector per provider.
 */
package novel.ui.read;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChaptersActivityMembersInjector implements MembersInjector<ChaptersActivity> {
  private final Provider<ChaptersPresenter> presenterProvider;

  public ChaptersActivityMembersInjector(
      Provider<ChaptersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChaptersActivity> create(
      Provider<ChaptersPresenter> presenterProvider) {
    return new ChaptersActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChaptersActivity instance) {
    // A null activity fails here with an explicit message instead of reaching the injection
    // helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
