/*
 * Dagger factory for ChapterDownloadPresenter. Each call to get() takes a BookObservableApi from
 * its provider, passes it to the constructor, and then runs the members injector on the new
 * instance. The static create method builds a new factory.
 */
package novel.ui.download;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class ChapterDownloadPresenter_Factory implements Factory<ChapterDownloadPresenter> {
  private final MembersInjector<ChapterDownloadPresenter> membersInjector;

  private final Provider<BookObservableApi> apiProvider;

  public ChapterDownloadPresenter_Factory(MembersInjector<ChapterDownloadPresenter> membersInjector, Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChapterDownloadPresenter get() {
    // The constructor argument is resolved first, and field injection runs only on the finished
    // instance, so injected fields are unset inside the constructor.
    ChapterDownloadPresenter presenter = new ChapterDownloadPresenter(apiProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<ChapterDownloadPresenter> create(MembersInjector<ChapterDownloadPresenter> membersInjector, Provider<BookObservableApi> apiProvider) {
    return new ChapterDownloadPresenter_Factory(membersInjector, apiProvider);
  }
}
