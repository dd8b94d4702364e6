/*
 * One-hour update policy stored under key_update_every_one_hour. It loads and saves like the other
 * policies, and an empty value becomes trigger time 0, state 0.
 */
package com.xp.browser.controller.policy;

import static com.xp.browser.controller.policy.PolicyConstants.FLAG_OFF;
import static com.xp.browser.controller.policy.PolicyConstants.MILLIS_PER_HALF_HOUR;
import static com.xp.browser.controller.policy.PolicyConstants.TYPE_ONE_HOUR;

import android.text.TextUtils;

public class OneHourPolicy extends BasePolicy {
	@Override
	public PolicyItem loadPolicy() {
		String policyValue = readPref("key_update_every_one_hour");
		if (TextUtils.isEmpty(policyValue)) {
			policyValue = String.valueOf(FLAG_OFF);
		}
		return parsePolicy(policyValue, TYPE_ONE_HOUR);
	}

	@Override
	public void savePolicy(PolicyItem policyItem) {
		if (policyItem == null) {
			return;
		}
		// A trigger time at or before now is replaced by now plus MILLIS_PER_HALF_HOUR (1,800,000
		// ms), the same step HalfHourPolicy uses.
		if (policyItem.getTriggerTime() <= System.currentTimeMillis()) {
			policyItem.setTriggerTime(nowPlusMillis(MILLIS_PER_HALF_HOUR));
		}
		writePref("key_update_every_one_hour", serializePolicy(policyItem));
	}
}
