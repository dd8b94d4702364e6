/*
 * Injects a MoreRecommendPresenter into a MoreRecommendActivity by passing the stored provider to
 * ActivityViewMembersInjector.injectPresenter.
 */
package novel.ui.book;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreRecommendActivityMembersInjector implements MembersInjector<MoreRecommendActivity> {
  private final Provider<MoreRecommendPresenter> provider;

  public MoreRecommendActivityMembersInjector(
      Provider<MoreRecommendPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MoreRecommendActivity> create(
      Provider<MoreRecommendPresenter> provider) {
    return new MoreRecommendActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(MoreRecommendActivity instance) {
    // Fails with NullPointerException on a null activity before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, provider);
  }
}
