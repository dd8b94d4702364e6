/*
 * Dagger factory for LoginBindPhonePresenter. Each get() asks both providers for their values,
 * calls the constructor with them, then runs the members injector on the new object before
 * returning it. No instance is kept here, so each call yields a separate presenter with its own
 * CountdownTimer.
 */
package novel.ui.user.login;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class LoginBindPhonePresenter_Factory implements Factory<LoginBindPhonePresenter> {
  private final MembersInjector<LoginBindPhonePresenter> membersInjector;

  private final Provider<BookObservableApi> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  public LoginBindPhonePresenter_Factory(
      MembersInjector<LoginBindPhonePresenter> membersInjector,
      Provider<BookObservableApi> apiServiceProvider,
      Provider<Gson> gsonProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Only wraps the constructor; the providers are stored, not called, until get().
   */
  public static Factory<LoginBindPhonePresenter> create(
      MembersInjector<LoginBindPhonePresenter> membersInjector,
      Provider<BookObservableApi> apiServiceProvider,
      Provider<Gson> gsonProvider) {
    return new LoginBindPhonePresenter_Factory(
        membersInjector, apiServiceProvider, gsonProvider);
  }

  @Override
  public LoginBindPhonePresenter get() {
    // Construction comes first, so the members injector works on a presenter whose api service,
    // Gson and countdown are already set.
    LoginBindPhonePresenter instance =
        new LoginBindPhonePresenter(apiServiceProvider.get(), gsonProvider.get());
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }
}
