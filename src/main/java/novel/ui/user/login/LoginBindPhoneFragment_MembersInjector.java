/*
 * Dagger members injector for LoginBindPhoneFragment. injectMembers rejects a null target, then
 * passes the fragment and the LoginBindPhonePresenter provider to the shared MVP fragment
 * injector.
 */
package novel.ui.user.login;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginBindPhoneFragment_MembersInjector
    implements MembersInjector<LoginBindPhoneFragment> {
  private final Provider<LoginBindPhonePresenter> presenterProvider;

  public LoginBindPhoneFragment_MembersInjector(
      Provider<LoginBindPhonePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginBindPhoneFragment> create(
      Provider<LoginBindPhonePresenter> presenterProvider) {
    return new LoginBindPhoneFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginBindPhoneFragment instance) {
    if (instance == null) {
      // A null target fails at once, before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is handed over instead of a presenter, so the presenter is obtained inside the
    // base injector.
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
