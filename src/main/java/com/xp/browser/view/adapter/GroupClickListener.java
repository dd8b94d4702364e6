/*
 * Click listener tied to one fixed group position; it forwards each click to
 * HotsiteAdapter.onItemClick with that position.
 */
package com.xp.browser.view.adapter;

import android.view.View;

//分组点击事件
class GroupClickListener implements View.OnClickListener{
	final HotsiteAdapter owner;
	final int groupPosition;
	GroupClickListener(HotsiteAdapter owner, int groupPosition) {
		this.owner = owner;
		this.groupPosition = groupPosition;
	}
	@Override
	public void onClick(View v) {
		owner.onItemClick(groupPosition);
	}
}
