/*
 * Records the current time under key_news_last_visiable in the activity's news preference file,
 * writing synchronously with commit.
 */
package com.xp.browser;

class SaveNewsVisibleTask implements Runnable {
    final BrowserActivity activity;

    SaveNewsVisibleTask(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getSharedPreferences("UCNews", 0).edit().putLong("key_news_last_visiable", System.currentTimeMillis()).commit();
    }
}
