/*
 * Rx source for logging out. Each subscription removes the token and user entries from the named
 * preference file and clears the ApiClient login info. It then emits one empty string and
 * completes, all on the subscribing thread.
 */
package novel.ui.setup;

import com.x.mvp.utils.PreferenceUtils;

import rx.Observable;
import rx.Subscriber;

import service.api.ApiClient;

/*package*/ class LogoutSubscriber implements Observable.OnSubscribe<String> {
  final SettingPresenter presenter;

  /*package*/ LogoutSubscriber(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void call(Subscriber<? super String> subscriber) {
    // presenter.view serves as the preference context, so the presenter must have its view
    // attached before anyone subscribes.
    PreferenceUtils.remove(presenter.view, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
    PreferenceUtils.remove(presenter.view, "com.aikesi.app.DEFAULT_PREF", "KEY_USER");
    ApiClient.instance.clearLoginInfo();
    subscriber.onNext("");
    subscriber.onCompleted();
  }
}
