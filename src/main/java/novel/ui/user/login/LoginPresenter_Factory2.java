package novel.ui.user.login;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

/**
 * Dagger factory that creates a fresh LoginPresenter2 on each get(), then applies its members
 * injector.
 */
public final class LoginPresenter_Factory2 implements Factory<LoginPresenter2> {
  private final MembersInjector<LoginPresenter2> membersInjector;

  private final Provider<BookObservableApi> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  public LoginPresenter_Factory2(
      MembersInjector<LoginPresenter2> membersInjector,
      Provider<BookObservableApi> apiServiceProvider,
      Provider<Gson> gsonProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static Factory<LoginPresenter2> create(
      MembersInjector<LoginPresenter2> membersInjector,
      Provider<BookObservableApi> apiServiceProvider,
      Provider<Gson> gsonProvider) {
    return new LoginPresenter_Factory2(membersInjector, apiServiceProvider, gsonProvider);
  }

  @Override
  public LoginPresenter2 get() {
    // Providers are resolved on each call, so each presenter gets whatever instances they supply
    // at that time.
    LoginPresenter2 instance =
        new LoginPresenter2(apiServiceProvider.get(), gsonProvider.get());
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }
}
