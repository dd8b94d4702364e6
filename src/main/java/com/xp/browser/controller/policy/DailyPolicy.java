/*
 * Daily update policy stored under key_update_every_day. A missing value loads as "0", meaning
 * trigger time 0 and state 0, which is already due.
 */
package com.xp.browser.controller.policy;

import static com.xp.browser.controller.policy.PolicyConstants.FLAG_OFF;
import static com.xp.browser.controller.policy.PolicyConstants.MILLIS_PER_THREE_HOURS;
import static com.xp.browser.controller.policy.PolicyConstants.TYPE_DAILY;

import android.content.Context;
import android.text.TextUtils;

public class DailyPolicy extends BasePolicy {
	public DailyPolicy(Context context) {
	}

	@Override
	public PolicyItem loadPolicy() {
		String policyValue = readPref("key_update_every_day");
		if (TextUtils.isEmpty(policyValue)) {
			policyValue = String.valueOf(FLAG_OFF);
		}
		return parsePolicy(policyValue, TYPE_DAILY);
	}

	/**
	 * Writes the item as it is, without moving a past trigger time forward as savePolicy does.
	 */
	public void persistPolicy(PolicyItem policyItem) {
		writePref("key_update_every_day", serializePolicy(policyItem));
	}

	@Override
	public void savePolicy(PolicyItem policyItem) {
		if (policyItem == null) {
			return;
		}
		// A trigger time at or before now is pushed to now plus three hours (10,800,000 ms), so
		// the stored time is later than the moment of saving.
		if (policyItem.getTriggerTime() <= System.currentTimeMillis()) {
			policyItem.setTriggerTime(nowPlusMillis(MILLIS_PER_THREE_HOURS));
		}
		writePref("key_update_every_day", serializePolicy(policyItem));
	}
}
