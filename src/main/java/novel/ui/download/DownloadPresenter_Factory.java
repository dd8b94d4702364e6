/*
 * Dagger factory for DownloadPresenter. Each call to get() builds a new presenter with no
 * arguments and then runs the members injector on it, so injected fields are filled only after
 * construction. The static create method wraps the constructor.
 */
package novel.ui.download;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DownloadPresenter_Factory implements Factory<DownloadPresenter> {
  private final MembersInjector<DownloadPresenter> membersInjector;

  public DownloadPresenter_Factory(MembersInjector<DownloadPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DownloadPresenter get() {
    DownloadPresenter presenter = new DownloadPresenter();
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<DownloadPresenter> create(MembersInjector<DownloadPresenter> membersInjector) {
    return new DownloadPresenter_Factory(membersInjector);
  }
}
