package com.xp.browser.activity;

import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.StatisticsUtils;

/**
 * Dialog callback for the font size choice. It logs a settings_wordsize_change statistics event
 * labelled with the chosen id and stores that id as the font size preference. It then refreshes
 * the settings text and passes the same id to onResetStep.
 */
class WordSizeListener extends com.xp.browser.dialog.DialogCallback {
    final SettingClickListener owner;

    WordSizeListener(SettingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClickId(int id) {
        StatisticsUtils.trackEventWithLabel(owner.activity.context, "settings_wordsize_change", String.valueOf(id));
        PreferenceUtils.setFontSize(id);
        owner.activity.updateFontSizeText();
        owner.activity.onResetStep(id);
    }
}
