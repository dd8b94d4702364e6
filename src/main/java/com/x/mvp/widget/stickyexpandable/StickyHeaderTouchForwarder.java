/*
 * Wraps another touch listener so touches on the sticky header reach it as if they came from the
 * list view, passing the event and the listener's result through unchanged.
 */
package com.x.mvp.widget.stickyexpandable;

import android.view.MotionEvent;
import android.view.View;

class StickyHeaderTouchForwarder implements View.OnTouchListener {

	private final StickyListHeadersListView listView;
	private final View.OnTouchListener listener;

	StickyHeaderTouchForwarder(final StickyListHeadersListView listView, final View.OnTouchListener listener) {
		super();
		this.listView = listView;
		this.listener = listener;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		return listener.onTouch(listView, event);
	}

}
