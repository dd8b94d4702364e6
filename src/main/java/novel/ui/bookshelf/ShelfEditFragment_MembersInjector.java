/*
 * Injects a ShelfEditFragment by setting its presenter through ActivityViewMembersInjector from
 * the given provider.
 */
package novel.ui.bookshelf;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelfEditFragment_MembersInjector implements MembersInjector<ShelfEditFragment> {
  private final Provider<ShelfEditPresenter> presenterProvider;

  public ShelfEditFragment_MembersInjector(
      Provider<ShelfEditPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShelfEditFragment> create(
      Provider<ShelfEditPresenter> presenterProvider) {
    return new ShelfEditFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShelfEditFragment instance) {
    // A null instance is rejected with a NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed along, so a presenter is obtained only at injection time, once per
    // injected fragment.
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
