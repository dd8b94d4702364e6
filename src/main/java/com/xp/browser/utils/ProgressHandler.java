/*
 * Receives each progress value from ProgressBarHelper in the message's what field and passes it to
 * the content controller on this handler's looper thread.
 */
package com.xp.browser.utils;

import android.os.Handler;
import android.os.Message;

import com.xp.browser.controller.BrowserController;

class ProgressHandler extends Handler {
	final ProgressBarHelper owner;

	ProgressHandler( ProgressBarHelper bar) {
		this.owner = bar;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int progress = msg.what;
		BrowserController.getInstance().getContentController().setProgress(progress);
	}
	
}
