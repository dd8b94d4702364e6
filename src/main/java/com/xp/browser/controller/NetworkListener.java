/*
 * Contract for NetworkChangeNotifier; onNetworkChanged carries no state, so implementations query
 * the network themselves.
 */
package com.xp.browser.controller;

public interface NetworkListener {

	public void onNetworkChanged();
}
