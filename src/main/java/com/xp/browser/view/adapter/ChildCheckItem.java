/*
 * Check item for one child row. Its checked and visible states are read from the adapter by group
 * position and child index, and a toggle writes the child's state back through the adapter.
 */
package com.xp.browser.view.adapter;

import android.widget.CheckBox;

/**
 * @ClassName: ChildCheckItem
 * @Description: one child item of a group in a checkable expandable list
 */
public class ChildCheckItem extends CheckGroupItem {

    public ChildCheckItem(CheckableExpandableAdapter<?> adapter,
                          CheckBox checkBox, int groupPosition, int childIndex) {
        super(adapter, checkBox, groupPosition);
        this.childIndex = childIndex;
    }

    private boolean areOtherChildrenChecked() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == childIndex) continue;
            boolean checked = this.adapter.isChildChecked(groupPosition, i);
            if (!checked) return false;
        }
        return true;
    }

    @Override
    protected void onCheckChanged(boolean isChecked) {
        this.adapter.setChildCheckedAndRefresh(groupPosition, childIndex, isChecked);
        // A full redraw happens only when every other child is checked. For example, with 3
        // children and this one at index 1, indices 0 and 2 must both be checked. This toggle then
        // moves the group between all-checked and not, so the group row changes too.
        boolean areOtherCheked = areOtherChildrenChecked();
        if (areOtherCheked) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isChecked() {
        return this.adapter.isChildChecked(groupPosition, childIndex);
    }

    @Override
    public boolean isCheckVisible() {
        return this.adapter.isChildCheckable(groupPosition, childIndex);
    }

}
