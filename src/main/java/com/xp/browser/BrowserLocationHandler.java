/*
 * Reacts to each location fix by running StartupTask on AsyncTask's executor, which keeps that
 * work off the callback thread.
 */
package com.xp.browser;

import android.os.AsyncTask;

import com.baidu.location.BDLocation;
import com.xp.browser.controller.LocationHelper;

class BrowserLocationHandler implements LocationHelper.LocationCallback {

    final BrowserActivity activity;

    BrowserLocationHandler(final BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Every fix posts a new task, so repeated fixes repeat the startup work.
        AsyncTask.execute(new StartupTask(this));
    }
}
