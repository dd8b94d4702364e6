/*
 * Injects a CatListPresenter into a CatsFragment. injectMembers throws NullPointerException for a
 * null fragment, then hands the fragment and the stored provider to
 * MvpFragment_MembersInjector.injectPresenter.
 */
package novel.ui.bookstack;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatsFragmentMembersInjector implements MembersInjector<CatsFragment> {
  private final Provider<CatListPresenter> presenterProvider;

  public CatsFragmentMembersInjector(Provider<CatListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CatsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }

  /**
   * Wraps the given provider in a new injector on each call; no injector instance is shared
   * between calls.
   */
  public static MembersInjector<CatsFragment> create(
      Provider<CatListPresenter> presenterProvider) {
    return new CatsFragmentMembersInjector(presenterProvider);
  }
}
