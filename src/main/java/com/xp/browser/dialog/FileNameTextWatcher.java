/*
 * Keeps the download dialog's positive button disabled while the file name field is empty and
 * enables it once there is text; only onTextChanged does any work.
 */
package com.xp.browser.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FileNameTextWatcher implements TextWatcher{
	
	final DownloadDialog dialog;

	FileNameTextWatcher(DownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		if (TextUtils.isEmpty(s.toString())) {
    		dialog.positiveButton.setEnabled(false);
    	} else {
    		dialog.positiveButton.setEnabled(true);
    	}
		
	}

}
