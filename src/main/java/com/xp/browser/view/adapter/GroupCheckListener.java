/*
 * Passes a check box toggle to the item's own onCheckChanged first, and then to the adapter's
 * onChildChecked with the item's group position and child index.
 */
package com.xp.browser.view.adapter;

import android.widget.CompoundButton;

class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CheckGroupItem group;

    GroupCheckListener(CheckGroupItem group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        group.onCheckChanged(isChecked);
        this.group.adapter.onChildChecked(group.groupPosition, group.childIndex, isChecked);
    }

}
