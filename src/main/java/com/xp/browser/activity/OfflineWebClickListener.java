/*
 * Click handler shared by OfflineWebActivity's back button, select-all control and settings entry,
 * dispatched by view id; other ids are ignored.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

class OfflineWebClickListener implements View.OnClickListener {

    final OfflineWebActivity activity;

    OfflineWebClickListener(OfflineWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.back:
                activity.closeActivity();
                break;
            case R.id.select_all:
                // The control's current label text is passed to toggleSelectAll.
                activity.toggleSelectAll(activity.selectAllView.getText()
                        .toString());
                break;
            case R.id.offline_setting:
                activity.offlineController.openSettings();
                break;
        }
    }
}
