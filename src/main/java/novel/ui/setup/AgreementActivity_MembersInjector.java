/*
 * Dagger members injector for AgreementActivity. injectMembers rejects a null activity, then
 * passes the activity and the presenter provider to ActivityViewMembersInjector.injectPresenter,
 * which assigns the presenter. create is only a static wrapper around the constructor.
 */
package novel.ui.setup;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgreementActivity_MembersInjector implements MembersInjector<AgreementActivity> {
  private final Provider<AgreementPresenter> presenterProvider;

  public AgreementActivity_MembersInjector(Provider<AgreementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AgreementActivity instance) {
    // Fails fast with a NullPointerException before the provider is touched, so no presenter is
    // built for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<AgreementActivity> create(
      Provider<AgreementPresenter> presenterProvider) {
    return new AgreementActivity_MembersInjector(presenterProvider);
  }
}
