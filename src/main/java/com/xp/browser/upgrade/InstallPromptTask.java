/*
 * Shows the upgrade dialog after a MODE_PROMPT download finishes. It keeps the downloaded path so
 * that the dialog's install button can reach it.
 */
package com.xp.browser.upgrade;

import com.xp.browser.utils.DialogUtil;

/**
 * 通知安装
 *
 */
 class InstallPromptTask implements Runnable {
	 final DownloadTask owner;
	 final String apkPath;

	 InstallPromptTask(DownloadTask task, String pathstr) {
		owner = task;
		apkPath = pathstr;
	}

	@Override
	public void run() {
		DialogUtil.showUpgradeDialog(owner.context,
				new InstallClickListener(this), owner.item.getUpdateInfo());
	}
}
