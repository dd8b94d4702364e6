/*
 * Dialog callback for the user-agent choice. The picked index is sent as a tracking label and
 * stored as the user-agent type, and then the settings row's label is refreshed through the
 * listener's activity.
 */
package com.xp.browser.activity;

import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.StatisticsUtils;

class UaChangeListener extends DialogCallback {
    final SettingClickListener itemClickListener;

    UaChangeListener(SettingClickListener itemClickListener) {
        super();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClickId(int which) {
        StatisticsUtils.trackEventWithLabel(itemClickListener.activity.context, "settings_ua_change",
                String.valueOf(which));
        PreferenceUtils.setUserAgentType(which);
        itemClickListener.activity.updateUaText();
    }
}
