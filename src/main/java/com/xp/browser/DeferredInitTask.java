/*
 * Runnable that initializes the Umeng SDK by calling the application's initUmengSdk when executed.
 */
package com.xp.browser;

class DeferredInitTask implements Runnable {
    final BrowserApplication application;

    DeferredInitTask(final BrowserApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application.initUmengSdk();
    }
}
