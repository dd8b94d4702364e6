/*
 * Injects a TagsFragment by passing its presenter provider to the shared MvpFragment injection
 * helper. A null instance throws NullPointerException before the helper runs.
 */
package novel.ui.bookstack;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagsFragment_MembersInjector implements MembersInjector<TagsFragment> {
  private final Provider<TagsPresenter> presenterProvider;

  public TagsFragment_MembersInjector(Provider<TagsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TagsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }

  /**
   * Wraps the provider in a new injector; each call returns a separate instance.
   */
  public static MembersInjector<TagsFragment> create(Provider<TagsPresenter> presenterProvider) {
    return new TagsFragment_MembersInjector(presenterProvider);
  }
}
