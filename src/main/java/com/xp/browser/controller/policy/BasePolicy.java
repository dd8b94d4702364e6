/*
 * Shared base for update policies, each of which stores one schedule in settings as the text
 * "triggerTime;state". Subclasses read their key with readPref and turn the text into a PolicyItem
 * with parsePolicy. On save they turn it back with serializePolicy before writePref, and
 * nowPlusMillis gives the next trigger time from the wall clock.
 */
package com.xp.browser.controller.policy;

import android.text.TextUtils;
import android.text.format.Time;

import com.xp.browser.utils.SettingsStore;

public abstract class BasePolicy {
	private static final String TAG = "Policy";

	protected String readPref(String key) {
		return SettingsStore.getStringOrEmpty(key);
	}

	protected void writePref(String key, String status) {
		SettingsStore.putDefaultString(key, status);
	}

	// 格式: "触发时间;状态"
	protected PolicyItem parsePolicy(String policy, int type) {
		if (TextUtils.isEmpty(policy)) {
			return null;
		}
		String[] parts = policy.split(";");
		if (parts.length > 2) {
			throw new IllegalArgumentException(
					"trriglePolicy is wrong, the value is : " + policy);
		}
		long triggleTime = parseLongOrMinusOne(parts[0]);
		if (-1 == triggleTime) {
			return null;
		}
		int status = 0;
		if (1 != parts.length) {
			status = parseIntOrZero(parts[1]);
		}
		PolicyItem policyItem = new PolicyItem();
		policyItem.setTriggerTime(triggleTime);
		policyItem.setState(status);
		policyItem.setType(type);
		return policyItem;
	}

	private int parseIntOrZero(String integerString) {
		if (TextUtils.isEmpty(integerString)) {
			return 0;
		}
		try {
			return Integer.parseInt(integerString);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private long parseLongOrMinusOne(String longString) {
		if (TextUtils.isEmpty(longString)) {
			return -1;
		}
		try {
			return Long.parseLong(longString);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Inverse of parsePolicy: time 5000 with state 1 becomes "5000;1". The type is not written;
	 * loadPolicy supplies it again on read.
	 */
	protected String serializePolicy(PolicyItem policyItem) {
		int status = policyItem.getState();
		return String.valueOf(policyItem.getTriggerTime()) + ";" + status;
	}

	protected long nowPlusMillis(int millis) {
		Time time = new Time();
		time.setToNow();
		long now = time.toMillis(false);
		return now + millis;
	}

	/**
	 * Every policy counts as enabled here, and PolicyManager starts the update service only when
	 * this is true.
	 */
	public boolean isEnabled() {
		return true;
	}

	public abstract PolicyItem loadPolicy();

	public abstract void savePolicy(PolicyItem policyItem);
}
