/*
 * Deletes the file at one path on whichever thread runs it, then logs that path. UpgradeUtils
 * submits it to the downloader's single-thread executor when a stored APK fails the install
 * checks.
 */
package com.xp.browser.upgrade;

import com.xp.browser.utils.Logger;

import java.io.File;

final class ApkDeleteTask implements Runnable {
	final String apkPath;

	ApkDeleteTask(String pathstr) {
		apkPath = pathstr;
	}

	@Override
	public void run() {
		try {
			new File(apkPath).delete();
			Logger.verbose("GN_UPGRADE", "delete apk Success " + apkPath);
		} catch (Exception e) {
			Logger.verbose("GN_UPGRADE", "delete apk exception " + e.toString());
		}
	}
}
