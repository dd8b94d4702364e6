/*
 * Dagger members injector for UserFragment: each injectMembers call supplies the fragment's
 * presenter from the given provider and leaves the field assignment to the MVP base fragment's
 * injector.
 */
package novel.ui.main;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<UserPresenter> presenterProvider;

  public UserFragment_MembersInjector(Provider<UserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserFragment> create(Provider<UserPresenter> presenterProvider) {
    return new UserFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // A null instance is rejected up front with a NullPointerException, before the base injector
    // is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }

}
