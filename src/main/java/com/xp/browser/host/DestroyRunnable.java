/*
 * Final teardown run on the UI thread: it records the quit time, destroys the controller and
 * releases hot words, then clears the fragment's controller and activity fields.
 */
package com.xp.browser.host;

import com.xp.browser.utils.HotWordsManager;
import com.xp.browser.utils.SettingsStore;

class DestroyRunnable implements Runnable {
    DestroyRunnable(UiDestroyRunnable owner) {
        this.owner = owner;
    }
    final UiDestroyRunnable owner;
    @Override
    public void run() {
        SettingsStore.saveLastQuitTime();
        owner.owner.controller.onDestroy();
        HotWordsManager.getInstance().release();
        owner.owner.controller = null;
        owner.owner.activity = null;
    }
}
