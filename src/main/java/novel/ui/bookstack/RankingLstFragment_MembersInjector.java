/*
 * Injects a RankingLstFragment by handing its presenter provider to the shared MvpFragment
 * injection helper. create wraps a provider in a new injector.
 */
package novel.ui.bookstack;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingLstFragment_MembersInjector implements MembersInjector<RankingLstFragment> {
  private final Provider<RankingLstPresenter> presenterProvider;

  public RankingLstFragment_MembersInjector(Provider<RankingLstPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RankingLstFragment instance) {
    // A null instance fails at once with NullPointerException, before the helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<RankingLstFragment> create(
      Provider<RankingLstPresenter> presenterProvider) {
    return new RankingLstFragment_MembersInjector(presenterProvider);
  }
}
