/*
 * Dagger factory for SmsPresenter. Every get() pulls a BookObservableApi and a Gson from their
 * providers, constructs a new presenter with them and then runs the members injector. So each call
 * yields a separate instance with its own countdown.
 */
package novel.ui.user.login;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public  final class SmsPresenter_Factory implements Factory<SmsPresenter> {
  private final MembersInjector<SmsPresenter> membersInjector;

  private final Provider<BookObservableApi> userApiProvider;

  private final Provider<Gson> gsonProvider;

  public SmsPresenter_Factory(
      MembersInjector<SmsPresenter> membersInjector,
      Provider<BookObservableApi> userApiProvider,
      Provider<Gson> gsonProvider) {
    this.membersInjector = membersInjector;
    this.userApiProvider = userApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SmsPresenter get() {
    return (SmsPresenter) MembersInjectors.injectMembers(
        membersInjector,
        new SmsPresenter(userApiProvider.get(), gsonProvider.get()));
  }

  /**
   * Static counterpart of the constructor, returning a factory for the three given providers.
   */
  public static  Factory<SmsPresenter> create(
      MembersInjector<SmsPresenter> membersInjector,
      Provider<BookObservableApi> userApiProvider,
      Provider<Gson> gsonProvider) {
    return new SmsPresenter_Factory(membersInjector, userApiProvider, gsonProvider);
  }
}
