/*
 * Download action for the changed-extension dialog that keeps the extension the user typed,
 * falling back to the original extension when none was typed.
 */
package com.xp.browser.dialog;

import android.text.TextUtils;
import android.view.View;

import com.xp.browser.extended.download.DownloadHelper;

class SaveWithExtensionAction extends DialogCallback {
	
	final DownloadDialog dialog;

	private String relpaceEtName;
	private String originalEtName;
	private String fileName;
	private String url;

	SaveWithExtensionAction(DownloadDialog dialog, String relpaceEtName, String originalEtName,
			String fileName, String url) {
		this.dialog = dialog;
		this.relpaceEtName = relpaceEtName;
		this.originalEtName = originalEtName;
		this.fileName = fileName;
		this.url = url;
	}

	@Override
	public void onButtonClick(View btn) {
		String name = null;
		// Example: base report with typed txt gives report.txt; with no typed extension and
		// original pdf it gives report.pdf; with neither extension, just report.
		if (TextUtils.isEmpty(relpaceEtName)) {
			if (TextUtils.isEmpty(originalEtName)) {
				name = fileName;
			} else {
				name = fileName + "." + originalEtName;
			}
		} else {
			name = fileName + "." + relpaceEtName;
		}
		DownloadHelper.getInstance().startDownloadToDownloadPath(url,
				name.trim(), false);
	}

}
