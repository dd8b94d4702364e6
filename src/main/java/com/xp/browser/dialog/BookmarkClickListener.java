/*
 * Handles both buttons of the bookmark edit dialog: the positive button saves through
 * saveBookmark, and either button then closes the dialog.
 */
package com.xp.browser.dialog;

import android.view.View;

import com.xp.browser.R;

class BookmarkClickListener implements View.OnClickListener {

	final BookmarkEditDialog dialog;

	BookmarkClickListener(BookmarkEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.negative:
			break;
		case R.id.positive:
			dialog.saveBookmark(dialog.nameEditText, dialog.bookmark,dialog.folders);
			break;
		}
		dialog.dialog.dismiss();

	}

}
