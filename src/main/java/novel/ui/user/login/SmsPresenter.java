/*
 * Backs the SMS login page. It requests codes, logs in with the number and code, and drives a
 * countdown whose ticks reach the page through SmsCountdownCallback. Requests are sent as JSON
 * built by Gson, run on the io scheduler and handled on the main thread. Each subscription is
 * registered with addSubscription.
 */
package novel.ui.user.login;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.x.mvp.base.presenter.SubscriptionPresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import novel.manager.BookCache;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;

public class SmsPresenter extends SubscriptionPresenter<LoginSmsFragment> {
	BookObservableApi userApi;
	final Gson gson;
	CountdownTimer countdown;

	/**
	 * Field initializers run before the constructor body, so this callback already exists when the
	 * constructor passes it to CountdownTimer.
	 */
	CountdownTimer.CountdownCallback countdownListener = new SmsCountdownCallback(this);

	@Inject
	SmsPresenter(BookObservableApi userApi, Gson gson) {
		this.userApi = userApi;
		this.gson = gson;
		countdown = new CountdownTimer(countdownListener);
	}

	public void cancelCountdown() {
		countdown.stop();
	}

	public void stopCountdown() {
		countdown.stop();
	}

	public void startCountdown() {
		countdown.start(60);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void login(String phone, String smsCode) {
		view.showLoadingDialog();

		Map<String, String> map = new HashMap<>();
		map.put("phoneNumber", phone);
		map.put("verCode", smsCode);
		addSubscription(userApi
				.loginByUserAsync(gson.toJson(map))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(info -> {
					// Posted before finishing so after_login subscribers get the result. The cast
					// below requires the page to be hosted by LoginActivity.
					RxBus.get().post("after_login", info);
					view.dismissLoadingDialog();
					((LoginActivity) view.getActivity()).onLoginSuccess();
				}, e -> {
					view.dismissLoadingDialog();
					view.showMessage(e.getMessage());
				}));
	}

	@Override
	public void onCreate(@Nullable Bundle savedState) {
		super.onCreate(savedState);
		// The countdown begins as soon as the presenter is created, without waiting for a tap on
		// the commit button.
		countdown.start(60);
	}

	public void requestSmsCode(String phone) {
		view.showLoadingDialog();

		Map<String, String> map = new HashMap<>();
		map.put("phoneNumber", phone);
		addSubscription(userApi
				.sendVerificationCodeAsync(gson.toJson(map))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(info -> {
					view.dismissLoadingDialog();
					// The number is cached only on success; LoginSmsFragment reads it from
					// BookCache in initView.
					BookCache.getInstance().setPhone(phone);
				}, e -> {
					view.dismissLoadingDialog();
					view.showMessage(e.getMessage());
				}));
	}

}
