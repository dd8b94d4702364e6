package com.xp.browser.activity;

import com.xp.browser.utils.PreferenceUtils;

/**
 * Dialog callback that stores the chosen id as the search engine preference, then has the settings
 * activity refresh its search engine label.
 */
class ThemeListener extends com.xp.browser.dialog.DialogCallback {
    final SettingClickListener owner;

    ThemeListener(SettingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClickId(int id) {
        PreferenceUtils.setSearchEngine(id);
        owner.activity.updateSearchEngineText();
    }
}
