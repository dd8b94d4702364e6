/*
 * Gives a ChapterFragment its presenter by passing the presenter provider itself, not a built
 * instance, to the shared MvpFragment injection helper.
 */
package novel.ui.read;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChapterFragmentMembersInjector implements MembersInjector<ChapterFragment> {
  private final Provider<ChapterFragmentPresenter> presenterProvider;

  public ChapterFragmentMembersInjector(Provider<ChapterFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChapterFragment> create(
      Provider<ChapterFragmentPresenter> presenterProvider) {
    return new ChapterFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChapterFragment instance) {
    // A null fragment fails here with an explicit message instead of being passed on to the
    // helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
