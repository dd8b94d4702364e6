/*
 * Injects a MoreClassifyPresenter into a MoreClassifyActivity by passing the stored provider to
 * ActivityViewMembersInjector.injectPresenter.
 */
package novel.ui.book;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreClassifyActivityMembersInjector implements MembersInjector<MoreClassifyActivity> {
  private final Provider<MoreClassifyPresenter> provider;

  public MoreClassifyActivityMembersInjector(
      Provider<MoreClassifyPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MoreClassifyActivity> create(
      Provider<MoreClassifyPresenter> provider) {
    return new MoreClassifyActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(MoreClassifyActivity instance) {
    // A null activity throws NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, provider);
  }
}
