/*
 * Supplies SearchPresenter instances. Each get() builds a new presenter with its injectable
 * constructor and then runs the given members injector on it, so every call returns a fresh,
 * injected object.
 */
package novel.ui.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;

  public SearchPresenter_Factory(MembersInjector<SearchPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchPresenter get() {
    SearchPresenter instance = new SearchPresenter();
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector) {
    return new SearchPresenter_Factory(membersInjector);
  }
}
