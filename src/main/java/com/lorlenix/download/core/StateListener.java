package com.lorlenix.download.core;

/**
 * Hears SystemStateHolder's codes: 1001 WLAN, 1002 mobile data, 1003 no network, 1004 storage
 * ejected, 1005 storage mounted.
 */
public interface StateListener {
    void onStateChange(int state);
}
