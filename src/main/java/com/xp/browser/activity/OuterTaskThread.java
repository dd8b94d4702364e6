/*
 * Reloads the bookmarks of the given BookmarkPage's adapter on its own thread when started.
 */
package com.xp.browser.activity;

class OuterTaskThread extends Thread {
	final BookmarkPage outerClass;

	OuterTaskThread(BookmarkPage outerClass) {
		this.outerClass = outerClass;
	}

	@Override
	public void run() {
		this.outerClass.adapter.reloadBookmarks();
	}
}
