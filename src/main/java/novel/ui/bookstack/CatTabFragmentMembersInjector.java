/*
 * Supplies a CatTabFragment with its presenter. injectMembers throws NullPointerException for a
 * null fragment; otherwise it passes the fragment and the presenter provider to
 * MvpFragment_MembersInjector.injectPresenter.
 */
package novel.ui.bookstack;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatTabFragmentMembersInjector implements MembersInjector<CatTabFragment> {
  /**
   * One provider per injector, reused on each injectMembers call, however many fragments are
   * injected.
   */
  private final Provider<CatTabFragmentPresenter> presenterProvider;

  public CatTabFragmentMembersInjector(Provider<CatTabFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CatTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<CatTabFragment> create(
      Provider<CatTabFragmentPresenter> presenterProvider) {
    return new CatTabFragmentMembersInjector(presenterProvider);
  }
}
