/*
 * Keeps one shared hot-word list and passes network results on to registered listeners. Callers
 * register with addListener, then call requestHotWords or fetchHotWords. The reply replaces the
 * stored list. Each listener then hears onHotWordsLoaded if the list was empty before,
 * onHotWordsUpdated otherwise, or onError if the request fails. release drops every listener and
 * resets the page position.
 */
package com.xp.browser.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xp.browser.model.data.ShareInfo;
import com.xp.browser.netinterface.NetInterfaceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended search words (hot words) shown by the search box and the search page. The list
 * is fetched from the browser API and handed to every registered listener.
 */
public class HotWordsManager {

    public interface HotWordsDataListener {
        void onHotWordsLoaded(List<ShareInfo> hotwords);

        void onHotWordsUpdated(List<ShareInfo> hotwords);

        void onError(VolleyError error);

        void onFailed(int code);

        void onReload(int code);
    }

    private static HotWordsManager instance;

    private final List<HotWordsDataListener> listeners = new ArrayList<HotWordsDataListener>();
    private List<ShareInfo> hotWordList = new ArrayList<ShareInfo>();
    private int nextPosition;

    public static synchronized HotWordsManager getInstance() {
        if (instance == null) {
            instance = new HotWordsManager();
        }
        return instance;
    }

    public void addListener(HotWordsDataListener listener) {
        // Nulls and duplicates are ignored, so a listener added twice is still notified once per
        // result.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(HotWordsDataListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the stored list itself, not a copy; a later response swaps in a new list instead of
     * changing this one.
     */
    public List<ShareInfo> getHotWordList() {
        return hotWordList;
    }

    /** Where the next page of words starts. */
    public void setNextPosition(int position) {
        nextPosition = position;
    }

    public void fetchHotWords() {
        requestHotWords();
    }

    public void requestHotWords() {
        NetInterfaceManager.getInstance().requestHotWords(new Response.Listener<List<ShareInfo>>() {
            @Override
            public void onResponse(List<ShareInfo> response) {
                // Read before the swap, so the first non-empty result counts as a load. A null
                // response keeps the old list, and listeners get that list again.
                boolean first = hotWordList.isEmpty();
                if (response != null) {
                    hotWordList = response;
                }
                // Iterates over a copy so a listener can add or remove listeners inside its
                // callback without a ConcurrentModificationException.
                for (HotWordsDataListener listener : new ArrayList<HotWordsDataListener>(listeners)) {
                    if (first) {
                        listener.onHotWordsLoaded(hotWordList);
                    } else {
                        listener.onHotWordsUpdated(hotWordList);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                for (HotWordsDataListener listener : new ArrayList<HotWordsDataListener>(listeners)) {
                    listener.onError(error);
                }
            }
        });
    }

    public void release() {
        listeners.clear();
        nextPosition = 0;
    }
}
