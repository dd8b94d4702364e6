/*
 * Holds a connectivity broadcast receiver bound to the application context and forwards change
 * notices to NetworkChangeNotifier listeners. register and unregister are meant to be paired;
 * unregister prints and swallows the exception Android throws for a receiver that is not
 * registered. isNetworkAvailable also records the current network type in SettingsStore, so each
 * call changes what the next call compares against.
 */
package com.xp.browser.controller;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.utils.SettingsStore;

public class NetworkMonitor {

	private IntentFilter intentFilter;
	private Context context;
	private NetworkChangeReceiver receiver;
	private static NetworkMonitor instance;

	public NetworkMonitor(Context context) {
		// The application context keeps the long-lived monitor from holding an activity.
		this.context = context.getApplicationContext();
		this.intentFilter = new IntentFilter();
		this.intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.receiver = new NetworkChangeReceiver();
	}

	/**
	 * The context matters only on the first call; later calls return the existing monitor and
	 * ignore their argument.
	 */
	public static NetworkMonitor getInstance(Context context) {
		if (null == instance) {
			instance = new NetworkMonitor(context);
		}
		return instance;
	}

	@SuppressWarnings("deprecation")
	private boolean isConnected() {
		return NetworkUtils.getInstance().isNetworkConnected(context);
	}

	public void notifyNetworkChanged() {
		NetworkChangeNotifier.getInstance().notifyListeners();
	}

	public void register() {
		context.registerReceiver(receiver, intentFilter);
	}

	public void unregister() {
		try {
			if (receiver != null) {
				context.unregisterReceiver(receiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false whenever the type matches the stored one; otherwise it stores the new type and
	 * reports the connection state. Example: stored 1, current 1 gives false; current 2 stores 2
	 * and returns isConnected.
	 */
	public boolean isNetworkAvailable() {
		if(isCurrentNetworkType(NetworkUtils.getInstance().getNetworkType(context))){
			return false;
		}else {
			return isConnected();
		}
	}
	
	/**
	 * Besides comparing, this writes the new type whenever the two differ, so a second call with
	 * the same type returns true.
	 */
	private boolean isCurrentNetworkType(int currentNetworkType){
		if(currentNetworkType == SettingsStore.getNetworkChange()){
			return true;
		}else{
			SettingsStore.setNetworkChange(currentNetworkType);
			return false;
		}
	}
}
