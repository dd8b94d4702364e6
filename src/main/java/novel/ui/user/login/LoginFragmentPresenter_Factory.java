/*
 * Holds three collaborators and calls the two providers only when get() runs, handing their values
 * to the constructor in the order api service, then Gson.
 */
package novel.ui.user.login;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

/**
 * Dagger factory that creates a fresh LoginFragmentPresenter on each get(), then applies its members
 * injector.
 */
public final class LoginFragmentPresenter_Factory implements Factory<LoginFragmentPresenter> {
  private final MembersInjector<LoginFragmentPresenter> membersInjector;

  private final Provider<BookObservableApi> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  public LoginFragmentPresenter_Factory(
      MembersInjector<LoginFragmentPresenter> membersInjector,
      Provider<BookObservableApi> apiServiceProvider,
      Provider<Gson> gsonProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Builds the factory without calling any provider, the same as the constructor.
   */
  public static Factory<LoginFragmentPresenter> create(
      MembersInjector<LoginFragmentPresenter> membersInjector,
      Provider<BookObservableApi> apiServiceProvider,
      Provider<Gson> gsonProvider) {
    return new LoginFragmentPresenter_Factory(membersInjector, apiServiceProvider, gsonProvider);
  }

  @Override
  public LoginFragmentPresenter get() {
    LoginFragmentPresenter instance =
        new LoginFragmentPresenter(apiServiceProvider.get(), gsonProvider.get());
    // The injector runs on an object that already has its api service and Gson;
    // MembersInjectors.injectMembers receives the injector and the instance together.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }
}
