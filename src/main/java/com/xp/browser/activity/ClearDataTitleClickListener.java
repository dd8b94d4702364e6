/*
 * Closes the clear-data screen by finishing the activity's activity field when the title bar
 * parent is clicked; clicks from any other view sharing this listener are ignored.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

class ClearDataTitleClickListener implements View.OnClickListener {
    final ClearDataActivity activity;

    ClearDataTitleClickListener(ClearDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.app_bar_title_parent) {
            return;
        } else {
            activity.activity.finish();
        }
    }
}
