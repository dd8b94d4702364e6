/*
 * Handles the first login step: sending an SMS code for a phone number, and fetching the user with
 * a token. Both calls run on the io scheduler, deliver on the main thread and register through
 * addSubscription. Results move the flow forward through BusEvents chapter-progress posts rather
 * than direct calls on the view.
 */
package novel.ui.user.login;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.x.mvp.base.presenter.SubscriptionPresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import novel.manager.BookCache;
import novel.manager.BusEvents;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.APIException;
import service.api.BookObservableApi;

public class LoginFragmentPresenter extends SubscriptionPresenter<LoginFragment> {
  BookObservableApi apiService;

  Gson gson;

  @Inject
  LoginFragmentPresenter(BookObservableApi apiService, Gson gson) {
    this.apiService = apiService;
    this.gson = gson;
  }

  /**
   * On success this posts progress step 1 and stores the phone in the BookCache singleton.
   */
  public void sendSmsCode(String phone) {
    view.showLoadingDialog();
    Map<String, String> parameters = new HashMap<String, String>();
    parameters.put("phoneNumber", phone);
    addSubscription(
        apiService
            .sendVerificationCodeAsync(gson.toJson(parameters))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                (data) -> {
                  view.dismissLoadingDialog();
                  BusEvents.postChapterProgress(1);
                  BookCache.getInstance().setPhoneNumber(phone);
                },
                (throwable) -> {
                  view.dismissLoadingDialog();
                  view.showErrorMessage(throwable.getMessage());
                }));
  }

  /**
   * The payload's message is used as the token. Only a response with code 0 counts as a login: it
   * is posted under after_login, and the hosting LoginActivity is told.
   */
  public void login(BusEvents.ChapterProgressEvent.ProgressPayload payload) {
    view.showLoadingDialog();
    addSubscription(
        apiService
            .getUserInfoByTokenAsync(payload.message)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                (data) -> {
                  if (data.code == 0) {
                    RxBus.get().post("after_login", data);
                    view.dismissLoadingDialog();
                    ((LoginActivity) view.getActivity()).onLoginSuccess();
                  }
                },
                (throwable) -> {
                  view.dismissLoadingDialog();
                  view.showErrorMessage(throwable.getMessage());
                  // An APIException with code 3 forwards the same payload as progress step 3, so
                  // the posted event carries the token that was tried.
                  if (throwable instanceof APIException && ((APIException) throwable).getCode() == 3) {
                    BusEvents.postChapterProgressWithPayload(3, payload);
                    view.dismissLoadingDialog();
                  }
                }));
  }
}
