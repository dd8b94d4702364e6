/*
 * Forwards a bookmark row's check box toggle to the adapter's setItemChecked, using the position
 * captured when the row was bound.
 */
package com.xp.browser.view.adapter;

import android.widget.CompoundButton;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    final int position; //item position

    final CheckableBookmarkAdapter adapter;

    ItemCheckListener(CheckableBookmarkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.setItemChecked(position, isChecked);
    }

}
