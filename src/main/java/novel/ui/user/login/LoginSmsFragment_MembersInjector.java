/*
 * Dagger members injector for LoginSmsFragment. It rejects a null instance with
 * NullPointerException, then delegates presenter injection to
 * MvpFragment_MembersInjector.injectPresenter with the stored provider.
 */
package novel.ui.user.login;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public  final class LoginSmsFragment_MembersInjector implements MembersInjector<LoginSmsFragment> {
  private final Provider<SmsPresenter> presenterProvider;

  public LoginSmsFragment_MembersInjector(Provider<SmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginSmsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, this.presenterProvider);
  }

  public static  MembersInjector<LoginSmsFragment> create(Provider<SmsPresenter> presenterProvider) {
    return new LoginSmsFragment_MembersInjector(presenterProvider);
  }
}
