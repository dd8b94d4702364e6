/*
 * Runs on the downloader's executor. It fetches the upgrade APK into a fixed external-storage
 * file, then either installs it at once or schedules an install prompt, depending on the mode.
 */
package com.xp.browser.upgrade;

import android.content.Context;

import com.xp.browser.model.data.AppUpItem;

/**
 * 下载任务runnable
 *
 */
 class DownloadTask implements Runnable {
	final String url;
	final UpgradeDownloader downloader;
	final int action;
	final AppUpItem item;
	final Context context;

	DownloadTask(UpgradeDownloader downloader,
				 String url, int action, AppUpItem item, Context context) {
		this.downloader = downloader;
		this.url = url;
		this.action = action;
		this.item = item;
		this.context = context;
	}

	@Override
	public void run() {
		// A null result means the download or save failed. That null is still passed on to the
		// install path.
		String apkPath = downloader.downloadFile(url, UpgradeUtils.UPGRADE_PATH,
				UpgradeUtils.APK_FILE_NAME);
		// 安装或者更新
		if (action == UpgradeManager.MODE_CONFIRM
				|| action == UpgradeManager.MODE_SILENT) {
			UpgradeUtils.installApk(apkPath, item);
		} else {
			// MODE_PROMPT reaches this branch. The prompt is posted through the downloader's
			// Handler after 500 ms, so the dialog is shown on the thread that created that Handler
			// and not on this worker thread.
			downloader.handler.postDelayed(new InstallPromptTask(this, apkPath), 500);
		}
	}
}
