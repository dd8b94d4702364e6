/*
 * Dagger factory for SettingPresenter. Each get call creates a presenter from the service
 * provider's current value, runs the members injector on it and returns it. create is a static
 * wrapper around the constructor for use by components.
 */
package novel.ui.setup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;

  private final Provider<BookObservableApi> serviceProvider;

  public SettingPresenterFactory(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<BookObservableApi> serviceProvider) {
    this.membersInjector = membersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SettingPresenter get() {
    // A fresh presenter is created on every call, and any reuse depends on how the component
    // scopes this factory.
    return (SettingPresenter)
        MembersInjectors.injectMembers(
            membersInjector, new SettingPresenter(serviceProvider.get()));
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<BookObservableApi> serviceProvider) {
    return new SettingPresenterFactory(membersInjector, serviceProvider);
  }
}
