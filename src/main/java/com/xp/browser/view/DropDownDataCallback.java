/*
 * Receives hot-word results for a DropDownView. Loaded and updated lists both go through
 * handleList, network errors go to showNetworkError, and reload events set the given position.
 * Failure codes are ignored.
 */
package com.xp.browser.view;

import com.android.volley.VolleyError;
import com.xp.browser.model.data.ShareInfo;
import com.xp.browser.utils.HotWordsManager;

import java.util.List;

class DropDownDataCallback implements HotWordsManager.HotWordsDataListener {
    final DropDownView dropDown;

    DropDownDataCallback(DropDownView dropDownView) {
        this.dropDown = dropDownView;
    }

    /**
     * A null or empty list leaves the view as it is; otherwise the position goes back to 0 before
     * the words are shown.
     */
    private void handleList(List<ShareInfo> list) {
        if (list != null && list.size() > 0) {
            this.dropDown.setPosition(0);
            this.dropDown.showHotWords(list);
        }
    }

    @Override
    public void onHotWordsLoaded(List<ShareInfo> list) {
        handleList(list);
    }

    @Override
    public void onFailed(int i) {
    }

    @Override
    public void onHotWordsUpdated(List<ShareInfo> list) {
        handleList(list);
    }

    @Override
    public void onError(VolleyError volleyError) {
        this.dropDown.showNetworkError(volleyError);
    }

    @Override
    public void onReload(int i) {
        this.dropDown.setPosition(i);
    }
}
