/*
 * Runnable that starts InitializeService, which does nothing once the service has been created in
 * this process. It then starts location updates that report to the activity's controllerListener.
 */
package com.xp.browser;

import com.xp.browser.controller.LocationHelper;

class ControllerInitTask implements Runnable {

    ControllerInitTask(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    final BrowserActivity activity;

    @Override
    public void run() {
        InitializeService.startInitializeService(BrowserApplication.getInstance());
        LocationHelper.getInstance().startLocation().setLocationCallback(activity.controllerListener);
    }
}
