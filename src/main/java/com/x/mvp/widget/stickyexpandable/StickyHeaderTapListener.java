/*
 * Handles a tap on the sticky header the same way StickyHeaderClickListener does, reporting the
 * list's current header, position and id with true to onHeaderClickListener.
 */
package com.x.mvp.widget.stickyexpandable;

import android.view.View;

class StickyHeaderTapListener implements View.OnClickListener {

	private final StickyListHeadersListView listView;

	StickyHeaderTapListener(final StickyListHeadersListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public void onClick(final View v) {
		listView.onHeaderClickListener.onHeaderClick(listView, listView.header, listView.headerPosition, listView.headerId, true);
	}
}
