/*
 * Handles clicks on the message settings screen. The title bar closes the activity. The message
 * row flips the push checkbox, saves the new value, enables or disables the Umeng PushAgent with
 * the activity's callback, and logs the event with label "1" for on or "0" for off.
 */
package com.xp.browser.activity;

import android.view.View;

import com.umeng.message.PushAgent;
import com.xp.browser.R;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.StatisticsUtils;

class MessageSettingClickListener implements View.OnClickListener {
	final MessageSettingActivity activity;

	MessageSettingClickListener(MessageSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int resId = view.getId();
		switch (resId) {
		case R.id.app_bar_title_parent:
			activity.finish();
			return;
		case R.id.setting_message:
			// isChecked holds the state before the flip, so true means push is being turned off.
			boolean isChecked = activity.pushCheckBox.isChecked();
			activity.pushCheckBox.setChecked(!isChecked);
			SettingsStore.setMessageSwitch(!isChecked);
			if (isChecked) {
				PushAgent.getInstance(activity).disable(activity.umengCallback);
			} else {
				PushAgent.getInstance(activity).enable(activity.umengCallback);
			}
			if (isChecked) {
				StatisticsUtils.trackEventWithLabel("settings_push_switch", "0");
			} else {
				StatisticsUtils.trackEventWithLabel("settings_push_switch", "1");
			}
			break;
		default:
			break;
		}
	}
}
