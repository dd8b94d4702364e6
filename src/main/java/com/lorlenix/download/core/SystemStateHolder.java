/*
 * Listens for connectivity changes and media eject or mount broadcasts from construction until
 * onDestroy, and turns them into numeric codes for a StateListener. It also answers whether a
 * download may start now, from the current network type and whether storage is writable.
 */
package com.lorlenix.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import lib.download.base.util.NetworkUtils;
import lib.download.base.util.StorageUtils;

public class SystemStateHolder extends BroadcastReceiver implements Disposable {
    private StateListener listener;
    private Context context;

    public SystemStateHolder(Context context, StateListener listener) {
        this.context = context;
        this.listener = listener;

        registerReceivers(context);
    }

    private void registerReceivers(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media broadcasts carry file: data URIs, and a filter without a matching scheme would not
        // receive them.
        filter.addDataScheme("file");
        context.registerReceiver(this, filter);
    }

    private boolean isNetworkConnected() {
        return NetworkUtils.isConnected(context);
    }

    private boolean isStorageFull() {
        return NetworkUtils.isWifi(context);
    }

    private void reportState() {
        // Checks run in order and only the first match is reported: no connection gives 1003, then
        // 1001, then mobile gives 1002; a connected network that matches neither sends nothing.
        if (!isNetworkConnected()) {
            listener.onStateChange(1003);
        } else if (isStorageFull()) {
            listener.onStateChange(1001);
        } else if (isMobileNetwork()) {
            listener.onStateChange(1002);
        }
    }

    public boolean isDownloadAllowed() {
        return StorageUtils.isWritable();
    }

    @Override
    public void onDestroy() {
        // The receiver was registered with two filters on the same object; one unregisterReceiver
        // call removes both.
        context.unregisterReceiver(this);
        context = null;
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            reportState();
        } else if (Intent.ACTION_MEDIA_EJECT.equals(action)) {
            listener.onStateChange(1004);
        } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            listener.onStateChange(1005);
        }
    }

    public boolean canDownload(boolean allowedNet) {
        // Both must hold: isBlocked must be false for this network and storage must be writable.
        return !isBlocked(allowedNet) && isDownloadAllowed();
    }

    public boolean isMobileNetwork() {
        return NetworkUtils.isMobile(context);
    }

    /**
     * Because && binds tighter than ||, the test reads isStorageFull() || (isMobileNetwork() &&
     * allowedNet), which is then negated.
     */
    public boolean isBlocked(boolean allowedNet) {
        // isStorageFull reads the WLAN state (code 1001). Blocked unless on WLAN, or on mobile data
        // that the task allows; no network blocks too.
        return !(isStorageFull() || isMobileNetwork() && allowedNet);
    }
}
