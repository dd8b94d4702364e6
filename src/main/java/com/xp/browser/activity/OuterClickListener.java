package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

/**
 * Dialog callback that reloads bookmarks on the BookmarkPage it was created for.
 */
class OuterClickListener extends DialogCallback {
	final BookmarkPage outerClass;

	OuterClickListener(BookmarkPage outerClass) {
		this.outerClass = outerClass;
	}

	@Override
	public void onButtonClick(View view) {
		outerClass.loadBookmarks();
	}
}
