/*
 * Group-level checkbox that sets or clears the check on every child of its group and reports
 * itself checked only when all of them are checked. With no children the loop never runs, so an
 * empty group reports checked.
 */
package com.xp.browser.view.adapter;

import android.widget.CheckBox;

/**
 * 组CheckBox
 */
public class CheckBoxSelectItem extends CheckGroupItem {


	private boolean selectAll;

	public CheckBoxSelectItem(CheckableExpandableAdapter<?> adapter,
			CheckBox checkBox, int groupPosition, boolean selectAll) {
		super(adapter, checkBox, groupPosition);
		this.selectAll = selectAll;
	}

	@Override
	protected void onCheckChanged(boolean checked) {
		adapter.setGroupChecked(groupPosition, checked);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean isChecked() {
		for (int i = 0, count = getChildCount(); i < count; i++) if (!adapter.isChildChecked(groupPosition, i)) return false;
		return true;
	}

	@Override
	public boolean isCheckVisible() {
		return false;
	}
	
	
	
}
