/*
 * Dagger members injector for SearchBookActivity that sets its presenter from a
 * SearchBookPresenter provider through ActivityViewMembersInjector.
 */
package novel.ui.book;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchBookActivity_MembersInjector implements MembersInjector<SearchBookActivity> {
  private final Provider<SearchBookPresenter> presenterProvider;

  public SearchBookActivity_MembersInjector(Provider<SearchBookPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchBookActivity> create(Provider<SearchBookPresenter> presenterProvider) {
      return new SearchBookActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchBookActivity instance) {
    // Injecting into null throws a NullPointerException before the helper runs. Otherwise the
    // provider is passed along unchanged, and the helper decides when to obtain the presenter from
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
