/*
 * Forwards each checked-state change from the history adapter to the controller, then has the
 * controller refresh its selection menu.
 */
package com.xp.browser.activity;

import com.xp.browser.view.adapter.MultiCheckedRecord;

class HistorySelectionListener implements MultiCheckedRecord.OnCheckedStateListener {

    final HistoryPage page;

    HistorySelectionListener(HistoryPage page) {
        this.page = page;
    }

    @Override
    public void onCheckedStateChanged(MultiCheckedRecord.MultiCheckedState state) {
        page.controller.onCheckedStateChanged(state);
        page.controller.updateSelectionMenu();
    }
}
