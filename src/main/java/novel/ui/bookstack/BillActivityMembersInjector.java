/*
 * Injects a presenter into a BillActivity. create wraps a presenter provider, and injectMembers
 * throws NullPointerException for a null activity; otherwise it passes the activity and the
 * provider to ActivityViewMembersInjector.injectPresenter.
 */
package novel.ui.bookstack;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillActivityMembersInjector implements MembersInjector<BillActivity> {
  /**
   * Held for the injector's whole lifetime and passed unchanged to every injectMembers call.
   */
  private final Provider<BillActivityPresenter> presenterProvider;

  public BillActivityMembersInjector(Provider<BillActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BillActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<BillActivity> create(
      Provider<BillActivityPresenter> presenterProvider) {
    return new BillActivityMembersInjector(presenterProvider);
  }
}
