/*
 * Runnable that makes the settings activity apply its theme change when it runs.
 */
package com.xp.browser.activity;

class SettingThemeChangeTask implements Runnable {
    final SettingActivity activity;

    SettingThemeChangeTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.changeTheme();
    }
}
