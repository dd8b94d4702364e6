/*
 * Umeng push callback whose success and failure handlers are empty, so the outcome of a push call
 * triggers nothing.
 */
package com.xp.browser.activity;

import com.umeng.message.IUmengCallback;

class PushCallback implements IUmengCallback {

	final MessageSettingActivity activity;

	PushCallback(MessageSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {

	}
}
