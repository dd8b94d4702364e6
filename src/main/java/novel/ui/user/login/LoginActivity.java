/*
 * Hosts the login flow. It installs an app bar and the phone-entry page, and keeps the SMS and
 * bind-phone pages ready. It swaps pages when a ChapterProgressEvent arrives on RxBus. After login
 * it opens a follow-up screen picked by the BACK_UI extra, then finishes. currentFragment tracks
 * the visible page so each switch hides the right one.
 */
package novel.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.utils.PreferenceUtils;

import novel.di.NovelActivityComponent;
import novel.manager.BusEvents;
import novel.utils.appbrowser.CurrencyWebActivity;

public class LoginActivity extends ActivityView<LoginPresenter>{
	/**
	 * A missing extra reads as 0 in onLoginSuccess; startWithBackUi sets it to one of the
	 * BACK_UI_* values.
	 */
	public static final String EXTRA_BACK_UI = "BACK_UI";
	public static final int BACK_UI_SMS = 1;
	public static final int BACK_UI_INTEGRAL = 2;
	public static final int BACK_UI_H5_LOGIN = 3;

	AppBarFragment appBarFragment;

	LoginFragment loginFragment;
	LoginBindPhoneFragment bindPhoneFragment;
	LoginSmsFragment smsFragment;
	Fragment currentFragment;

	public static void start(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	/**
	 * Starts LoginActivity (the static starter's name in these screens).
	 */
	public static void fixInputMethodLeak(Context context) {
		start(context);
	}

	@Override
	protected void setupComponent() {
		((NovelActivityComponent)getComponent()).inject(this);
	}

	/**
	 * Called by SmsPresenter after login. Value 2 opens the points page with the stored token
	 * appended as a query parameter, then falls through to the shared break. Value 3 posts
	 * backTarget + "1111111", that is "31111111", on the H5_LOGIN topic. Every value ends in
	 * finish().
	 */
	public void onLoginSuccess() {
		int backTarget = getIntent().getIntExtra(EXTRA_BACK_UI, 0);
		Log.i("ckk", "------back----->" + backTarget);
		switch (backTarget) {
		case 2:
			String token =
					PreferenceUtils.read(LoginActivity.this, "com.aikesi.app.DEFAULT_PREF",
					                     "KEY_TOKEN");
			startActivity(new Intent(LoginActivity.this, CurrencyWebActivity.class)
					              .putExtra("url", "https://novel.host.example/Public/view/apph5/#/MyIntegral?token=" + token)
					              .putExtra("title", "我的积分"));
		case 0:
		case 1:
			break;
		case 3:
			Log.i("ubai---", "ubai---fachu回调");
			RxBus.get().post("H5_LOGIN", backTarget + "1111111");
		}
		finish();
	}

	@Subscribe(thread = EventThread .MAIN_THREAD)
	public void changePage(BusEvents.ChapterProgressEvent event) {
		// Index 1 shows the SMS page, 2 the phone-entry page and 3 the bind-phone page; any other
		// index changes nothing.
		switch (event.chapterIndex) {
			case 1:
				switchFragment(currentFragment, smsFragment);
				break;
			case 2:
				switchFragment(currentFragment, loginFragment);
				break;
				//绑定手机
				case 3:
				switchFragment(currentFragment, bindPhoneFragment);
				// The bind page reads this payload's code and message when bind is tapped, so it
				// must be set before that tap.
				bindPhoneFragment.setCallback(event.payload);
		}

	}

	public static void startWithBackUi(Context context, int backUi) {
		context.startActivity(new Intent(context, LoginActivity.class).putExtra(EXTRA_BACK_UI, backUi));
	}

	void initView() {
		appBarFragment = new AppBarFragment()
				.setBackClickListener(new FinishActivityClickListener(this))
				.setToolbarBackground(R.color.white)
				.setTitle("")
				.setBackIcon(R.drawable.ic_back_black);
		appBarFragment.setArguments(AppBarFragment.newArguments(1, ""));
		getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
		loginFragment = new LoginFragment();
		bindPhoneFragment = new LoginBindPhoneFragment();
		smsFragment = new LoginSmsFragment();
		// The class-name tag lets switchFragment find this page again and show it rather than add
		// a second copy.
		String tag = loginFragment.getClass().getName();
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, loginFragment, tag).commit();
		currentFragment = loginFragment;

	}

	private void switchFragment(Fragment from, Fragment to) {
		FragmentManager m = getSupportFragmentManager();
		String tag = to.getClass().getName();
		// A page already added under its tag is shown again. A new one is added while the old page
		// is only hidden, so later switches reuse both.
		if (m.findFragmentByTag(tag) != null) {
			m.beginTransaction().hide(from).show(to).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
		} else {
			m.beginTransaction().hide(from).add(R.id.fragment_container, to, tag).commit();
		}
		currentFragment = to;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		initView();
		// Registered after initView so the fragment fields that changePage uses are set before any
		// event arrives.
		RxBus.get().register(this);
	}

	@Override
	public void onDestroy() {
		RxBus.get().unregister(this);
		super.onDestroy();
	}

	@Override protected int getLayoutResource() {
		return R.layout.activity_common;
	}

}
