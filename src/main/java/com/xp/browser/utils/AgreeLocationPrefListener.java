/*
 * Listens for shared-preference changes and calls SettingsStore.isAgreeLocation() only when the
 * location-agreement key changes, discarding its return value.
 */
package com.xp.browser.utils;

import android.content.SharedPreferences;

final class AgreeLocationPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("key_agree_location".equals(key)) {
            SettingsStore.isAgreeLocation();
        }
    }
}
