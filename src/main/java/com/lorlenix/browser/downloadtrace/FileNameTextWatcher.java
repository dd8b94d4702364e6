/*
 * Enables or disables the folder-name dialog's positive button as the user types. A name passes
 * only when it is not empty, not all whitespace, and has none of the characters / \ : * ? " < > |
 * '. Typing a forbidden character also shows a short toast. The before and after callbacks do
 * nothing.
 */
package com.lorlenix.browser.downloadtrace;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.xp.browser.R;

/**
 * Text change listener
 */
class FileNameTextWatcher implements TextWatcher {

	final TextInputDialog dialog;

	FileNameTextWatcher(TextInputDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Once the dialog's saved folderPath holds a forbidden character, the button stays
        // disabled whatever is typed.
        if (!TextUtils.isEmpty(this.dialog.folderPath)
                && this.dialog.folderPath.matches(".*[/\\\\:*?\"<>|'].*")) {
            ((AlertDialog) this.dialog.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        } else {
            if (s.toString().length() > 0 && !s.toString().matches(".*[/\\\\:*?\"<>|'].*")) {
                // Text made only of spaces passes the character check but is still refused; for
                // example "   " leaves the button disabled.
                if (s.toString().trim().length() == 0) {
                    ((AlertDialog) this.dialog.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    ((AlertDialog) this.dialog.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
            } else {
                if (s.toString().matches(".*[/\\\\:*?\"<>|'].*")) {
                    Toast.makeText(this.dialog.context, this.dialog.context.getString(R.string.invalid_char_prompt),
                            Toast.LENGTH_SHORT).show();
                }
                ((AlertDialog) this.dialog.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            }
        }
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
