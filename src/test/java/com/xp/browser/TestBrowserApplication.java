package com.xp.browser;

import com.hwangjr.rxbus.RxBus;

import novel.NovelApp;

/**
 * BrowserApplication as Android starts it, once per process. Robolectric starts it again for each
 * test in one process, so the novel part's bus registration left by an earlier start goes first.
 */
public class TestBrowserApplication extends BrowserApplication {
    @Override
    public void onCreate() {
        try {
            RxBus.get().unregister(NovelApp.getInstance());
        } catch (IllegalArgumentException notRegistered) {
            // the first start in this process
        }
        super.onCreate();
    }
}
