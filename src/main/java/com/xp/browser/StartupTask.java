package com.xp.browser;

import com.xp.browser.netinterface.ApiFacade;

/**
 * Posted by BrowserLocationHandler through AsyncTask, so these three steps run off the main thread,
 * in this order.
 */
class StartupTask implements Runnable {
    final BrowserLocationHandler owner;

    StartupTask(final BrowserLocationHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.initAds();
        ApiFacade.getInstance().fetchScenery();
        owner.activity.updatePushState();
    }
}
