/*
 * Dagger factory for AgreementPresenter. Each get call builds a new presenter from the service
 * provider's current value, then runs the members injector on it and returns it. create only wraps
 * the constructor, so callers can hold the result as a Factory.
 */
package novel.ui.setup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class AgreementPresenterFactory implements Factory<AgreementPresenter> {
  private final MembersInjector<AgreementPresenter> membersInjector;

  private final Provider<BookObservableApi> serviceProvider;

  public AgreementPresenterFactory(
      MembersInjector<AgreementPresenter> membersInjector,
      Provider<BookObservableApi> serviceProvider) {
    this.membersInjector = membersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AgreementPresenter get() {
    // Nothing is cached in this class, so two get calls give two presenters unless the component
    // wrapping this factory scopes it.
    return (AgreementPresenter)
        MembersInjectors.injectMembers(
            membersInjector, new AgreementPresenter(serviceProvider.get()));
  }

  public static Factory<AgreementPresenter> create(
      MembersInjector<AgreementPresenter> membersInjector,
      Provider<BookObservableApi> serviceProvider) {
    return new AgreementPresenterFactory(membersInjector, serviceProvider);
  }
}
