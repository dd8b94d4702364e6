/*
 * Long-pressing a child row enters select mode with that row's view unless select mode is already
 * on; both paths return true, so the long press counts as handled.
 */
package com.xp.browser.activity;

import android.view.View;
import android.widget.AdapterView;

import com.xp.browser.widget.LYExpandableListView;

class DownloadGroupLongClickListener implements LYExpandableListView.OnChildLongClickListener {
    final DownloadActivity activity;

    DownloadGroupLongClickListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public boolean onChildLongClick(AdapterView<?> adapterView, View view, int groupPosition, int childPosition,
                                    long id) {
        if (activity.adapter.isCheckable()) {
            return true;
        }
        activity.enterSelectMode(view);
        return true;
    }
}
