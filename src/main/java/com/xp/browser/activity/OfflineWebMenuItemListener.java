/*
 * Handles the offline action-mode menu. Delete asks for a choice in a dialog, while edit and
 * open-in-background act on the selection through offlineController. Finishing the action clears
 * the checks and leaves edit mode.
 */
package com.xp.browser.activity;

import android.view.MenuItem;

import com.xp.browser.R;
import com.xp.browser.utils.DialogUtil;

class OfflineWebMenuItemListener implements ActionModeCallback.MenuActionListener {

    final OfflineWebActivity activity;

    OfflineWebMenuItemListener(OfflineWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionFinished() {
        activity.clearCheckedFlags();
        activity.adapter.setEditMode(false);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.offline_delete_offline:
                DialogUtil.showDeleteChoiceDialog(activity, activity.adapterListener);
                break;
            case R.id.offline_edit_offline:
                activity.offlineController.editSelected();
                activity.finishActionMode();
                activity.clearCheckedFlags();
                break;
            case R.id.offline_open_url_background:
                activity.offlineController.openSelectedInBackground();
                // Ending the action mode is posted as message 1024 to the activity's handler
                // instead of being called directly.
                activity.handler.sendEmptyMessage(1024);
                break;
        }
    }
}
