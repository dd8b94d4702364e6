package com.xp.browser.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by NetworkMonitor for CONNECTIVITY_ACTION; every connectivity change, going offline
 * included, is passed on to the NetworkChangeNotifier listeners.
 */
class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkMonitor monitor = NetworkMonitor.getInstance(context);
        monitor.notifyNetworkChanged();
    }
}
