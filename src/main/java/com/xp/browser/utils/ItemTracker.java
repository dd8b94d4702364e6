package com.xp.browser.utils;

import com.xp.browser.netinterface.NetInterfaceManager;

/**
 * Reports a show or click of one of the browser's own items (search box background, news, push,
 * hot site) to the record API: item id, item type, event type ("0" show, "1" click, "3" download).
 */
public class ItemTracker {

    private static final String SOURCE = "lorlenix";

    public static void track(String id, String type, String event) {
        NetInterfaceManager.getInstance().recordAdRecord(id, type, event, SOURCE);
    }

    public static void report(String id, String type, String event) {
        track(id, type, event);
    }

    public static void trackClick(String id, String type, String event) {
        track(id, type, event);
    }
}
