/*
 * Forwards a click on the sticky header to the list view's onHeaderClickListener, passing the
 * list, its current header view, header position, header id and true.
 */
package com.x.mvp.widget.stickyexpandable;

import android.view.View;

class StickyHeaderClickListener implements View.OnClickListener {
	
	private final StickyListHeadersListView listView;
	
	StickyHeaderClickListener(final StickyListHeadersListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public void onClick(final View v) {
		listView.onHeaderClickListener.onHeaderClick(listView, listView.header, listView.headerPosition, listView.headerId, true);
	}
}
