package com.xp.browser.controller;

import com.xp.browser.utils.SettingsStore;

/**
 * When the background refresh (UpdateService) may fetch its three-hourly data again.
 */
public class UpdateController {

    private static final String LAST_UPDATE_KEY = "key_three_hours_update_time";
    private static final long THREE_HOURS_MS = 3 * 60 * 60 * 1000L;

    private static UpdateController instance;

    public static synchronized UpdateController getInstance() {
        if (instance == null) {
            instance = new UpdateController();
        }
        return instance;
    }

    /** True at most once per three hours; a true answer starts the next period. */
    public boolean shouldUpdateThreeHours() {
        long now = System.currentTimeMillis();
        long last = SettingsStore.getDefaultPrefs().getLong(LAST_UPDATE_KEY, 0);
        if (now - last < THREE_HOURS_MS) {
            return false;
        }
        SettingsStore.getDefaultPrefs().edit().putLong(LAST_UPDATE_KEY, now).apply();
        return true;
    }
}
