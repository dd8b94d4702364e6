/*
 * Fills a PersonDataActivity's presenter from the given provider; Dagger runs injectMembers when
 * the activity component injects the activity.
 */
package novel.ui.user.data;

import com.x.mvp.base.view.activity.ActivityViewMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonDataActivity_MembersInjector implements MembersInjector<PersonDataActivity> {
  private final Provider<UserInfoPresenter> presenterProvider;

  public PersonDataActivity_MembersInjector(Provider<UserInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static MembersInjector<PersonDataActivity> create(
      Provider<UserInfoPresenter> presenterProvider) {
    return new PersonDataActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonDataActivity instance) {
    // A null target fails at once with a NullPointerException and never reaches the shared
    // presenter-injection helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
