/*
 * Maps taps on the three tab titles to tab indices 0, 1 and 2 and passes the index to the
 * activity's selectTab.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

class AddOnlineAppTabListener implements View.OnClickListener {
    final AddOnlineAppActivity activity;

    AddOnlineAppTabListener(AddOnlineAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tab_title_rec_website:
            activity.selectTab(0);
            break;
        case R.id.tab_title_bookmark:
            activity.selectTab(1);
            break;
        case R.id.tab_title_custom:
            activity.selectTab(2);
            break;
        // Any other view id falls back to the first tab, index 0.
        default:
            activity.selectTab(0);
            break;
        }
    }
}
