/*
 * Receives hot-word results for a SearchLayout. Loaded and updated lists both reset the layout's
 * position to 0 and show the words. A reload request sets the position to the given code and
 * fetches again.
 */
package com.xp.browser.view;

import com.android.volley.VolleyError;
import com.xp.browser.model.data.ShareInfo;

import java.util.List;

class HotWordsCallback implements com.xp.browser.utils.HotWordsManager.HotWordsDataListener {
    final com.xp.browser.view.SearchLayout searchLayout;
    HotWordsCallback(com.xp.browser.view.SearchLayout layout) {
        searchLayout = layout;
    }

    private void applyHotWords(List<ShareInfo> hotwords) {

        // Null or empty lists are ignored, so the words already on screen stay in place.
        if (hotwords != null && hotwords.size() > 0) {
            searchLayout.setPosition(0);
            searchLayout.showHotWords(hotwords);
        }
    }

    @Override
    public void onHotWordsLoaded(List<ShareInfo> hotwords) {
        applyHotWords(hotwords);
    }

    @Override
    public void onHotWordsUpdated(List<ShareInfo> hotwords) {
        applyHotWords(hotwords);
    }

    @Override
    public void onError(VolleyError error) {
       
    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onReload(int code) {
        // The reload code is used directly as the starting position before getHotWords runs.
        searchLayout.setPosition(code);
        searchLayout.getHotWords();
    }
}
