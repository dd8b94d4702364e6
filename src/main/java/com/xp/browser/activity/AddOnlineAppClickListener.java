/*
 * Handles clicks in the add-online-app screen's title bar. A tap on the title area turns edit mode
 * off in every tab page and then finishes the activity.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

class AddOnlineAppClickListener implements View.OnClickListener {

    final AddOnlineAppActivity activity;
    
    AddOnlineAppClickListener(AddOnlineAppActivity addOnlineAppActivity) {
        this.activity = addOnlineAppActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.app_bar_title_parent:
            // pages may be null, so the loop is guarded. Any view id other than the title area
            // falls through and does nothing.
            if (activity.pages != null) {
                for (BaseTabView page : activity.pages) {
                    page.setEditMode(false);
                }
            }
            activity.finish();
            break;
        }
    }
}
