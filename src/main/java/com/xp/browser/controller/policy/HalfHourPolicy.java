/*
 * Half-hour update policy stored under key_update_every_half_hour. An empty value loads as trigger
 * time 0 and state 0, so it is due at once.
 */
package com.xp.browser.controller.policy;

import static com.xp.browser.controller.policy.PolicyConstants.FLAG_OFF;
import static com.xp.browser.controller.policy.PolicyConstants.MILLIS_PER_HALF_HOUR;
import static com.xp.browser.controller.policy.PolicyConstants.TYPE_HALF_HOUR;

import android.text.TextUtils;

public class HalfHourPolicy extends BasePolicy {
	@Override
	public PolicyItem loadPolicy() {
		String policyValue = readPref("key_update_every_half_hour");
		if (TextUtils.isEmpty(policyValue)) {
			policyValue = String.valueOf(FLAG_OFF);
		}
		return parsePolicy(policyValue, TYPE_HALF_HOUR);
	}

	@Override
	public void savePolicy(PolicyItem policyItem) {
		if (policyItem == null) {
			return;
		}
		// On save, a trigger time at or before now becomes now plus 1,800,000 ms, half an hour; a
		// future time is kept as it is.
		if (policyItem.getTriggerTime() <= System.currentTimeMillis()) {
			policyItem.setTriggerTime(nowPlusMillis(MILLIS_PER_HALF_HOUR));
		}
		writePref("key_update_every_half_hour", serializePolicy(policyItem));
	}
}
