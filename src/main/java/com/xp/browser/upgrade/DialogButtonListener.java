/*
 * Sends taps on the upgrade dialog's two buttons to the matching callback stored on the dialog,
 * then closes the dialog.
 */
package com.xp.browser.upgrade;

import android.view.View;

import com.xp.browser.R;

/**
 * 升级对话框按钮点击时间
 *
 */
 class DialogButtonListener implements View.OnClickListener {
	final UpgradeDialog dialog;

	DialogButtonListener(UpgradeDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.positive:
				if (null != dialog.positiveCallback) {
					dialog.positiveCallback.onButtonClick(v);
				}
				break;
			case R.id.negative:
				if (null != dialog.negativeCallback) {
					dialog.negativeCallback.onButtonClick(v);
				}
				break;
		}
		// Runs for any view id, and also when the matching callback is null, so every tap closes
		// the dialog.
		dialog.dialog.dismiss();
	}
}
