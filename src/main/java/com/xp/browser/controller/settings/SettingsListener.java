/*
 * Forwards each shared-preference change to the owning WebSettingsManager. Only the changed key is
 * passed on, and the preferences object is ignored.
 */
package com.xp.browser.controller.settings;

import android.content.SharedPreferences;

class SettingsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final WebSettingsManager owner;

    SettingsListener(WebSettingsManager manager) {
        this.owner = manager;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        this.owner.onSettingChanged(key);
    }
}
