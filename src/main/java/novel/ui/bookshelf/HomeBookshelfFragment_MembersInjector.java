/*
 * Injects a HomeBookshelfFragment by setting its presenter through MvpFragment_MembersInjector
 * from the given provider.
 */
package novel.ui.bookshelf;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeBookshelfFragment_MembersInjector implements MembersInjector<HomeBookshelfFragment> {
  private final Provider<HomeBookshelfPresenter> presenterProvider;

  public HomeBookshelfFragment_MembersInjector(
      Provider<HomeBookshelfPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeBookshelfFragment> create(
      Provider<HomeBookshelfPresenter> presenterProvider) {
    return new HomeBookshelfFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeBookshelfFragment instance) {
    // A null fragment is rejected with a NullPointerException before anything is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed through, so the presenter is obtained only at injection time, once
    // per injected fragment.
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
