/*
 * Dagger factory for AgreementPresenter: each get() takes a BookObservableApi from apiProvider,
 * builds a new presenter with it, then runs the members injector on that presenter.
 */
package novel.ui.read;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class AgreementPresenter_Factory implements Factory<AgreementPresenter> {
  private final MembersInjector<AgreementPresenter> membersInjector;

  private final Provider<BookObservableApi> apiProvider;

  public AgreementPresenter_Factory(
      MembersInjector<AgreementPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public AgreementPresenter get() {
    // Constructor injection comes first; MembersInjectors.injectMembers then applies member
    // injection and returns the same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new AgreementPresenter(apiProvider.get()));
  }

  public static Factory<AgreementPresenter> create(
      MembersInjector<AgreementPresenter> membersInjector,
      Provider<BookObservableApi> apiProvider) {
    return new AgreementPresenter_Factory(membersInjector, apiProvider);
  }

}
