/*
 * Creates a new MoreClassifyPresenter on every get: the provider supplies a BookObservableApi for
 * the constructor, then the members injector fills the new presenter's injected members. No
 * instance is cached, so each call returns a distinct presenter.
 */
package novel.ui.book;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class MoreClassifyPresenterFactory implements Factory<MoreClassifyPresenter> {
  private final MembersInjector<MoreClassifyPresenter> membersInjector;
  private final Provider<BookObservableApi> provider;

  public MoreClassifyPresenterFactory(
      MembersInjector<MoreClassifyPresenter> membersInjector,
      Provider<BookObservableApi> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  @Override
  public MoreClassifyPresenter get() {
    MoreClassifyPresenter presenter = new MoreClassifyPresenter(provider.get());
    // Member injection has to follow construction, because it works on the instance that was just
    // built.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<MoreClassifyPresenter> create(
      MembersInjector<MoreClassifyPresenter> membersInjector,
      Provider<BookObservableApi> provider) {
    return new MoreClassifyPresenterFactory(membersInjector, provider);
  }
}
