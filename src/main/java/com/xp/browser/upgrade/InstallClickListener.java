/*
 * Button callback for the install prompt. It installs the APK that the prompting task downloaded,
 * checks its MD5 against that task's item, and records a statistics event.
 */
package com.xp.browser.upgrade;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.StatisticsUtils;

/**
 * 安装确定按钮
 *
 */
 class InstallClickListener extends DialogCallback {
	final InstallPromptTask task;

	InstallClickListener(InstallPromptTask installPromptTask) {
		task = installPromptTask;
	}

	@Override
	public void onButtonClick(View v) {
		UpgradeUtils.installApk(task.apkPath, task.owner.item);
		StatisticsUtils.trackEvent("update_install_show");
	}
}
