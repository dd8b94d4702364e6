/*
 * Routes clicks in the download dialog. The edit icon opens the folder chooser and keeps the
 * dialog open, and the negative button closes it. The positive button checks the download
 * environment before asking the dialog to confirm the download.
 */
package com.xp.browser.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lorlenix.browser.downloadtrace.Util;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.extended.download.DownloadHelper;

class DownloadClickListener implements View.OnClickListener{
	
	final DownloadDialog dialog;

	DownloadClickListener(DownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
    	case R.id.download_bg_iv_edit:
    		dialog.onSelectFolder(v.getContext());
    		return;
    	case R.id.negative:
    		break;
    	case R.id.positive:
    		String downloadPath = DownloadHelper.getInstance().getDownloadPath();
            String showPath = Util.toDisplayPath(BrowserApplication.getInstance(), downloadPath);
            
            // A failed environment check closes the dialog without starting a download.
            if (!DownloadHelper.getInstance().checkDownloadEnv(downloadPath)) {
                dialog.dismiss();
                return;
            }
             
    		Activity activity = BrowserController.getInstance().getActivity();
    		dialog.confirmDownload(activity, dialog.url,dialog.defaultFileName, dialog.fileNameEditText);
    		
			// The dialog closes only when the name field shows no error, or when its error is the
			// max-length hint; any other error leaves it open so the name can be corrected.
			if (TextUtils.isEmpty(dialog.fileNameEditText.getError()) || 
					(dialog.fileNameEditText.getError() != null && 
    						(dialog.fileNameEditText.getError().equals(dialog.fileNameEditText.getMaxNumHint())))) {
				dialog.dismiss();
			}
    		return;
    	}
		dialog.dialog.dismiss();
		
	}

}
