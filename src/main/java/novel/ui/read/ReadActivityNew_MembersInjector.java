/*
 * Dagger members injector for ReadActivityNew: injectMembers passes the activity and the
 * ReadPresenter provider to ActivityViewMembersInjector.injectPresenter.
 */
package novel.ui.read;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadActivityNew_MembersInjector implements MembersInjector<ReadActivityNew> {
  private final Provider<ReadPresenter> presenterProvider;

  public ReadActivityNew_MembersInjector(Provider<ReadPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static creation hook for generated component code; it does the same as the public constructor.
   */
  public static MembersInjector<ReadActivityNew> create(Provider<ReadPresenter> presenterProvider) {
    return new ReadActivityNew_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReadActivityNew instance) {
    // A null target fails at once with an explicit NullPointerException, before the provider is
    // handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
