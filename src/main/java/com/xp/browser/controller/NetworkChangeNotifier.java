/*
 * Eagerly created singleton holding NetworkListener objects in the order they were added.
 * notifyListeners calls onNetworkChanged on each of them in that order.
 * NetworkMonitor.notifyNetworkChanged is one caller that triggers this.
 */
package com.xp.browser.controller;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeNotifier {

    private static NetworkChangeNotifier instance = new NetworkChangeNotifier();

    /**
     * Duplicates are allowed: a listener added twice is called twice, and one remove call drops
     * only its first entry.
     */
    private List<NetworkListener> listeners = new ArrayList<>();

    private NetworkChangeNotifier() {

    }

    public static NetworkChangeNotifier getInstance() {
        return instance;
    }

    public void removeListener(NetworkListener networkListener) {
        listeners.remove(networkListener);
    }

    public void addListener(NetworkListener networkListener) {
        listeners.add(networkListener);
    }

    public void notifyListeners() {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onNetworkChanged();
        }
    }
}
