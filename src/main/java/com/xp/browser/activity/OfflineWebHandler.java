/*
 * Message handler for OfflineWebActivity: code 1023 logs and refreshes the UI, code 1024 ends the
 * action mode, and other codes are ignored.
 */
package com.xp.browser.activity;

import android.os.Handler;
import android.os.Message;

import com.xp.browser.utils.Logger;

class OfflineWebHandler extends Handler {

	final OfflineWebActivity activity;

	OfflineWebHandler(OfflineWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {

		super.handleMessage(message);
		switch (message.what) {
		case 1023:

			Logger.debug("OfflineWebActivity", "REFESH_UI");
			activity.refreshUi();
			break;
		case 1024:
			activity.finishActionMode();
			break;
		}
	}
}
