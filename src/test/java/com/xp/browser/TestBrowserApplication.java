package com.xp.browser;

import com.hwangjr.rxbus.RxBus;

import novel.NovelApp;

/**
 * BrowserApplication as Android starts it, once per process. Robolectric starts it again for each
 * test in one process, so the novel part's bus registration left by an earlier start goes first.
 * The server_host setting points at the stand-in before the application starts, so what its start
 * requests (the ad-block rule sync among them) reaches the stand-in.
 */
public class TestBrowserApplication extends BrowserApplication {
    @Override
    public void onCreate() {
        try {
            RxBus.get().unregister(NovelApp.getInstance());
        } catch (IllegalArgumentException notRegistered) {
            // the first start in this process
        }
        try {
            BrowserStarter.server(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
