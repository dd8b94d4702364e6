/*
 * Forwards each group expansion in the download list to the activity, which expands that group and
 * then refreshes its action bar.
 */
package com.xp.browser.activity;

import android.widget.ExpandableListView;

class DownloadGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final DownloadActivity activity;

    DownloadGroupExpandListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        activity.expandGroupAt(groupPosition);
        activity.updateActionBar();
    }
}
