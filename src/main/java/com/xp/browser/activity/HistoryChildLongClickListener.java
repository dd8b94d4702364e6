/*
 * Starts multi-selection from a long press on a history row, except for online-app or WebJs
 * entries or when selection mode is already on.
 */
package com.xp.browser.activity;

import android.view.View;
import android.widget.AdapterView;

import com.xp.browser.widget.LYExpandableListView;

class HistoryChildLongClickListener implements LYExpandableListView.OnChildLongClickListener {

    final HistoryPage page;

    HistoryChildLongClickListener(HistoryPage page) {
        this.page = page;
    }

    @Override
    public boolean onChildLongClick(AdapterView<?> parent, View v,
            int groupPosition, int childPosition, long id) {
        if (page.isFromOnlineApp()) {
            return true;
        }
        if (page.isFromWebJs()) {
            return true;
        }
        if (page.selectMode) {
            return true;
        }
        // The group is recorded on the page before finishSelection checks the pressed row.
        page.groupPosition = groupPosition;
        page.finishSelection(v);
        return true;
    }
}
