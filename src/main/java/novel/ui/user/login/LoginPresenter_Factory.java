/*
 * Dagger factory for LoginPresenter. Each get() builds a new presenter from the current API
 * provider value and then runs the members injector on it, so member injection follows constructor
 * injection.
 */
package novel.ui.user.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public  final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<BookObservableApi> userApiProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<BookObservableApi> userApiProvider) {
    this.membersInjector = membersInjector;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public LoginPresenter get() {
    return (LoginPresenter) MembersInjectors.injectMembers(
        membersInjector, new LoginPresenter(userApiProvider.get()));
  }

  /**
   * Same as the constructor; lets callers obtain the factory through a static method.
   */
  public static  Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<BookObservableApi> userApiProvider) {
    return new LoginPresenter_Factory(membersInjector, userApiProvider);
  }
}
