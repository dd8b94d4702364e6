package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

/**
 * Dialog callback that deletes the selected bookmarks of the BookmarkPage it was created for; the
 * removal task has the pages reloaded when it is done.
 */
class OuterClickListener extends DialogCallback {
	final BookmarkPage outerClass;

	OuterClickListener(BookmarkPage outerClass) {
		this.outerClass = outerClass;
	}

	@Override
	public void onButtonClick(View view) {
		outerClass.adapter.deleteSelected();
	}
}
