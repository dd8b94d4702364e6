/*
 * Long-press listener for one group position: it takes the item's summary as a URL, passes it to
 * HotsiteAdapter.sendMessage, and returns true so the long press is consumed.
 */
package com.xp.browser.view.adapter;

import android.view.View;

import com.xp.browser.model.data.SortableAppInfo;

//分组长按事件
class GroupLongClickListener implements View.OnLongClickListener{
	final HotsiteAdapter owner;
	final int groupPosition;
	GroupLongClickListener(HotsiteAdapter owner, int groupPosition) {
		this.owner = owner;
		this.groupPosition = groupPosition;
	}
	@Override
	public boolean onLongClick(View v) {
		SortableAppInfo info = (SortableAppInfo) owner.getItem(groupPosition);
		String url = info.getSummary();
		owner.sendMessage(url);
		return true;
	}
}
