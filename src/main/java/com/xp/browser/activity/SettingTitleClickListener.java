/*
 * Closes the settings screen when its title bar parent is clicked by casting the activity's
 * context to Activity and finishing it, so that context must be an Activity; clicks from other
 * views are ignored.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.view.View;

import com.xp.browser.R;

class SettingTitleClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingTitleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.app_bar_title_parent) {
            return;
        } else {
            ((Activity) activity.context).finish();
        }
    }
}
