/*
 * Settings screen with a single push-message switch. onCreate runs after LYActivity has set the
 * layout and the status bar height, applies the dark theme, and then calls initView. initView
 * sizes a status-bar spacer, fills in the titles, sets the checkbox from SettingsStore, and hands
 * clicks on the title bar and the message row to one shared MessageSettingClickListener.
 */
package com.xp.browser.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.umeng.message.IUmengCallback;
import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.utils.SettingsStore;

public class MessageSettingActivity extends LYActivity {

	private View statusBarView;
	private View settingMessageItem;
	private View titleBar;
	private TextView titleText;

	private TextView subtitleText;
	CheckBox pushCheckBox;

	private View.OnClickListener clickListener = new MessageSettingClickListener(this);

	private void initView() {

		// 1. 初始化状态栏
		this.statusBarView = this.findViewById(R.id.status_bar_view_layout);
		ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
		// Uses the height that LYActivity.onCreate computed before this method runs.
		layoutParams.height = this.statusBarHeight;
		statusBarView.setLayoutParams(layoutParams);

		// 2. 初始化控件
		settingMessageItem = this.findViewById(R.id.setting_message);
		titleBar = this.findViewById(R.id.app_bar_title_parent);
		titleText = titleBar.findViewById(R.id.app_bar_title);
		subtitleText = this.findViewById(R.id.webeye_title);
		pushCheckBox = this.findViewById(R.id.webeye_checkbox);
		this.findViewById(R.id.setting_item_divide).setVisibility(View.GONE);

		// 3. 初始化数据
		titleText.setText(R.string.setting_message);
		subtitleText.setText(getResources().getString(R.string.push_message));

		// The initial state mirrors SettingsStore.isMessageSwitchOn.
		pushCheckBox.setChecked(SettingsStore.isMessageSwitchOn());

		// 绑定事件
		titleBar.setOnClickListener(clickListener);
		settingMessageItem.setOnClickListener(clickListener);
	}

	IUmengCallback umengCallback = new PushCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// super.onCreate must run first, because it sets the layout that initView's findViewById
		// calls rely on.
		super.onCreate(savedInstanceState);

		ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);

		initView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message_setting;
	}
}
