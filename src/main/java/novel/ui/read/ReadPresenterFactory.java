/*
 * Dagger factory for ReadPresenter. Each get call takes an api from the provider, constructs a new
 * presenter, and runs the members injector on it before returning. A new presenter is built for
 * every request.
 */
package novel.ui.read;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class ReadPresenterFactory implements Factory<ReadPresenter> {
  private final MembersInjector<ReadPresenter> membersInjector;
  private final Provider<BookObservableApi> provider;

  public ReadPresenterFactory(MembersInjector<ReadPresenter> membersInjector, Provider<BookObservableApi> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  @Override
  public ReadPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ReadPresenter(provider.get()));
  }

  public static Factory<ReadPresenter> create(MembersInjector<ReadPresenter> membersInjector, Provider<BookObservableApi> provider) {
    return new ReadPresenterFactory(membersInjector, provider);
  }
}
