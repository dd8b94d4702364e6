/*
 * Builds a UserInfoPresenter for Dagger. Each get call creates a new presenter with a service
 * taken from the provider, then runs the members injector on it before returning it.
 */
package novel.ui.user.data;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final MembersInjector<UserInfoPresenter> membersInjector;

  private final Provider<BookObservableApi> serviceProvider;

  public UserInfoPresenter_Factory(
      MembersInjector<UserInfoPresenter> membersInjector,
      Provider<BookObservableApi> serviceProvider) {
    this.membersInjector = membersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // Constructor injection happens first, so member-injected fields are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new UserInfoPresenter(serviceProvider.get()));
  }

  public static Factory<UserInfoPresenter> create(
      MembersInjector<UserInfoPresenter> membersInjector,
      Provider<BookObservableApi> serviceProvider) {
    return new UserInfoPresenter_Factory(membersInjector, serviceProvider);
  }
}
