/*
 * Dagger factory that builds a new UserPresenter on every get call. It takes a BookObservableApi
 * from the provider for the constructor, then runs the members injector on the fresh instance
 * before returning it.
 */
package novel.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class UserPresenterFactory implements Factory<UserPresenter> {
  private final MembersInjector<UserPresenter> membersInjector;

  private final Provider<BookObservableApi> serviceProvider;

  public UserPresenterFactory(
      MembersInjector<UserPresenter> membersInjector,
      Provider<BookObservableApi> serviceProvider) {
    this.membersInjector = membersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserPresenter get() {
    // Constructor arguments come first and member injection second, so the presenter is complete
    // only once get returns.
    return MembersInjectors.injectMembers(
        membersInjector, new UserPresenter(serviceProvider.get()));
  }

  public static Factory<UserPresenter> create(
      MembersInjector<UserPresenter> membersInjector,
      Provider<BookObservableApi> serviceProvider) {
    return new UserPresenterFactory(membersInjector, serviceProvider);
  }
}
