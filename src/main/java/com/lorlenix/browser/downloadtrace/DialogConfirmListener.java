/*
 * Handles the input dialog's confirm click: it stores the typed text as the dialog's folder path
 * and closes the dialog only if the validator accepts the trimmed name.
 */
package com.lorlenix.browser.downloadtrace;

import android.content.DialogInterface;

/**
 * Confirms the listener
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {

	final TextInputDialog dialog;

	DialogConfirmListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
        this.dialog.folderPath = this.dialog.inputEdit.getText().toString();
        if (this.dialog.validator.validateName(this.dialog.folderPath.trim())) {
            dialog.dismiss();
        }
    }
}
