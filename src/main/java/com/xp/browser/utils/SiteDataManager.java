package com.xp.browser.utils;

import com.xp.browser.model.data.AdCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's scenery card (the search box's background and link), as the browser API last
 * sent it; the search box registers to be told of a new one.
 */
public class SiteDataManager {

    public interface SiteDataListener {
        void onSiteDataChanged(AdCard data);
    }

    private static SiteDataManager instance;

    private final List<SiteDataListener> listeners = new ArrayList<SiteDataListener>();
    private AdCard current;

    public static synchronized SiteDataManager getInstance() {
        if (instance == null) {
            instance = new SiteDataManager();
        }
        return instance;
    }

    public void register(SiteDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (listener != null && current != null) {
            listener.onSiteDataChanged(current);
        }
    }

    public void unregister(SiteDataListener listener) {
        listeners.remove(listener);
    }

    public void update(AdCard card) {
        current = card;
        for (SiteDataListener listener : new ArrayList<SiteDataListener>(listeners)) {
            listener.onSiteDataChanged(card);
        }
    }
}
