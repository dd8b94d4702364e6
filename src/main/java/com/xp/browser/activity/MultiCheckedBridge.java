/*
 * Forwards checked-state changes from a MultiCheckedRecord to the page's controller, first passing
 * the new state and then refreshing the selection menu.
 */
package com.xp.browser.activity;

import com.xp.browser.view.adapter.MultiCheckedRecord;

class MultiCheckedBridge implements MultiCheckedRecord.OnCheckedStateListener {
    final BookmarkPage activity;

    MultiCheckedBridge(BookmarkPage activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedStateChanged(MultiCheckedRecord.MultiCheckedState state) {
        activity.controller.onCheckedStateChanged(state);
        activity.controller.updateSelectionMenu();
    }
}
