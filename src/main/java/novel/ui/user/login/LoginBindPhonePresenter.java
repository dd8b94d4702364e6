/*
 * Drives the phone-binding screen. It asks the server for an SMS code and runs a 60-second
 * countdown on success, and it submits a bind request built from the cached user record plus the
 * entered phone, type and code. Each call runs on the io scheduler and delivers to the main
 * thread, registered through addSubscription; both handlers close the loading dialog, and errors
 * show the throwable's message.
 */
package novel.ui.user.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.x.mvp.base.presenter.SubscriptionPresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import novel.manager.BusEvents;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.Base;
import service.entity.user.UserInfo;

public class LoginBindPhonePresenter
    extends SubscriptionPresenter<LoginBindPhoneFragment> {
  BookObservableApi apiService;

  Gson gson;

  /**
   * Created in the field initializer so it already exists when the constructor passes it to
   * CountdownTimer; it holds this presenter, not a view, and reads whichever view is attached at
   * each event.
   */
  CountdownTimer.CountdownCallback callback = new BindPhoneCountdownCallback(this);

  CountdownTimer countdown;

  @Inject
  LoginBindPhonePresenter(BookObservableApi apiService, Gson gson) {
    this.apiService = apiService;
    // CountdownTimer builds an android Handler, so this presenter must be constructed on a thread
    // with a Looper.
    countdown = new CountdownTimer(callback);
    this.gson = gson;
  }

  /**
   * Replays the timer's state: running gives one onTick with the current count, finished or
   * stopped gives onFinish.
   */
  public void resumeCountdown() {
    countdown.notifyCallback();
  }

  public void cancelCountdown() {
    countdown.stop();
  }

  /**
   * Only payload.code is read from the payload, sent as the type next to the phone number; the
   * countdown starts only after the server reports success.
   */
  public void requestSmsCode(BusEvents.ChapterProgressEvent.ProgressPayload payload, String phone) {
    Map<String, String> parameters = new HashMap<String, String>();
    parameters.put("type", String.valueOf(payload.code));
    parameters.put("phoneNumber", phone);
    addSubscription(
        apiService
            .sendVerificationCodeAsync(gson.toJson(parameters))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                (data) -> {
                  view.dismissLoadingDialog();
                  countdown.start(60);
                },
                (throwable) -> {
                  view.dismissLoadingDialog();
                  view.showErrorMessage(throwable.getMessage());
                }));
  }

  /**
   * Writes "key":"value" plus the separator if given; for example key avatar, value a"b and
   * separator "," append "avatar":"a\"b",. A null value goes through String.valueOf and is written
   * as the quoted word null.
   */
  private void appendStringField(StringBuffer buffer, String key, String value, String comma) {
    // Escape backslashes and quotes so the value stays inside its JSON string
    String escaped = String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    buffer.append("\"").append(key).append("\"").append(":").append("\"").append(escaped).append("\"");
    if (!TextUtils.isEmpty(comma)) {
      buffer.append(comma);
    }
  }

  /**
   * Writes the value unquoted and unescaped, for numbers or other literals; the last field passes
   * a null separator so no comma comes before the closing brace.
   */
  private void appendRawField(StringBuffer buffer, String key, String value, String comma) {
    buffer.append("\"").append(key).append("\"").append(":").append(value);
    if (!TextUtils.isEmpty(comma)) {
      buffer.append(comma);
    }
  }

  /**
   * Writes phone, type and code into the user object returned by getCachedUserInfo, then builds
   * the JSON by hand in a fixed field order, with id, type and sex unquoted.
   */
  public void bindPhone(String phone, int type, String verCode, String userName) {
    view.showLoadingDialog();
    Base cachedBase = apiService.getCachedUserInfo();
    UserInfo.User user = (UserInfo.User) cachedBase.data;
    user.phoneNumber = phone;
    user.type = String.valueOf(type);
    user.verCode = verCode;
    StringBuffer buffer = new StringBuffer();
    buffer.append("{");
    appendStringField(buffer, "unionid", user.unionid, ",");
    appendRawField(buffer, "id", user.id, ",");
    appendStringField(buffer, "avatar", user.avatar, ",");
    appendStringField(buffer, "phoneNumber", user.phoneNumber, ",");
    appendRawField(buffer, "type", user.type, ",");
    appendStringField(buffer, "userName", user.userName, ",");
    appendStringField(buffer, "verCode", user.verCode, ",");
    appendStringField(buffer, "qqOpenId", user.qqOpenId, ",");
    appendStringField(buffer, "weChatOpenId", user.weChatOpenId, ",");
    appendRawField(buffer, "sex", String.valueOf(user.sex), null);
    buffer.append("}");
    addSubscription(
        apiService
            .loginByUserAsync(buffer.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                (data) -> {
                  // The response is posted under the after_login tag before the dialog closes and
                  // the hosting LoginActivity is told; the cast requires the fragment to sit in a
                  // LoginActivity.
                  RxBus.get().post("after_login", data);
                  view.dismissLoadingDialog();
                  ((LoginActivity) view.getActivity()).onLoginSuccess();
                },
                (throwable) -> {
                  view.dismissLoadingDialog();
                  view.showErrorMessage(throwable.getMessage());
                }));
  }

}
