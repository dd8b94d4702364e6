/*
 * Handles the new folder dialog's buttons. The positive button saves the folder and reloads a
 * FavoritesActivity host, and either button then closes the dialog.
 */
package com.xp.browser.dialog;

import android.view.View;

import com.xp.browser.R;
import com.xp.browser.activity.FavoritesActivity;

class FolderConfirmClickListener implements View.OnClickListener {

	final NewFolderDialog dialog;

	FolderConfirmClickListener(NewFolderDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.negative:
			break;
		case R.id.positive:
			// saveFolder can return early on a rejected name, yet the host reload and dismiss
			// below still run.
			dialog.saveFolder(dialog.folderEditText, dialog.bookmarks);
			// Only a FavoritesActivity host gets loadBookmarks after saving.
			if (dialog.hostContext instanceof FavoritesActivity) {
			
				((FavoritesActivity)dialog.hostContext).loadBookmarks();
			}
			break;
		}
		dialog.dialog.dismiss();
	}

}
