/*
 * Base activity for the browser screens. onCreate fixes the status bar height, sets the subclass
 * layout and, unless a subclass opts out, styles the status bar with ImmersionBar. It also reports
 * resume and pause to the Umeng analytics agent and routes web-search intents to BrowserActivity.
 */
package com.xp.browser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.xp.browser.BrowserActivity;
import com.xp.browser.R;
import com.gyf.immersionbar.ImmersionBar;

public abstract class LYActivity extends FragmentActivity {

	public androidx.fragment.app.FragmentManager fragmentManager;
	protected int statusBarHeight;

	private void initStatusBarHeight() {

		// 63 px is kept only when the platform has no status_bar_height dimension.
		statusBarHeight = 63; // 默认沉浸式状态栏高度为63

		// 0. 通过状态栏id取出状态栏高度
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		// 1. 将根据id取出的资源大小赋值给statusBarHeight
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		initStatusBarHeight();
		
		// setContentView follows the window-feature request, which Android accepts only before
		// content is added. statusBarHeight is already set when subclasses read it in their own
		// onCreate.
		setContentView(getLayoutId());

		if (shouldUseStatusBar()) {
			setupStatusBar();
		}
		
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
		// Bar config is released only when the activity is really finishing, not on ordinary
		// pauses.
		// ImmersionBar 3 releases an activity's bar by itself when the activity is destroyed.
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onAfterCreate() {

	}

	protected boolean shouldUseStatusBar() {
		// Subclasses return false to skip setupStatusBar.
		return true;
	}

	protected void setupStatusBar() {

		ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).init();
	}

	// 网页搜索的Intent交给BrowserActivity处理
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {

		// A web-search intent is re-targeted to BrowserActivity in this package; null intents pass
		// through unchanged.
		if (intent != null && Intent.ACTION_WEB_SEARCH.equals(intent.getAction())) {
			intent.setClassName(getPackageName(), BrowserActivity.class.getName());
		}
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {

		// The overload with options applies the same rewrite, so either call path is covered.
		if (intent != null && Intent.ACTION_WEB_SEARCH.equals(intent.getAction())) {
			intent.setClassName(getPackageName(), BrowserActivity.class.getName());
		}
		super.startActivityForResult(intent, requestCode, options);
	}

	protected abstract int getLayoutId();
}
