/*
 * Download action for the changed-extension dialog that ignores the typed extension and puts the
 * original one back on the typed base name.
 */
package com.xp.browser.dialog;

import android.text.TextUtils;
import android.view.View;

import com.xp.browser.extended.download.DownloadHelper;

class SaveWithoutExtensionAction extends DialogCallback {
	
	final DownloadDialog dialog;

	private String originalEtName;
	private String fileName;
	private String url;

	SaveWithoutExtensionAction(DownloadDialog dialog, String originalEtName, String fileName, String url) {
		this.dialog = dialog;
		this.originalEtName = originalEtName;
		this.fileName = fileName;
		this.url = url;
	}

	@Override
	public void onButtonClick(View btn) {
		String name;
		// Example: base report with original pdf gives report.pdf; an empty original extension
		// leaves report unchanged.
		if (TextUtils.isEmpty(originalEtName)) {
			name = fileName;
		} else {
			name = fileName + "." + originalEtName;
		}
		DownloadHelper.getInstance().startDownloadToDownloadPath(url,
				name.trim(), false);
	}

}
