package com.xp.browser.view;

import com.android.volley.VolleyError;
import com.xp.browser.model.data.HotWordItem;
import com.xp.browser.utils.HotWordsRequest;

import java.util.List;

class DropDownDataCallback implements HotWordsRequest.HotWordsDataListener {
    final DropDownView dropDown;

    DropDownDataCallback(DropDownView dropDownView) {
        this.dropDown = dropDownView;
    }

    /**
     * Null or empty lists are ignored. A non-empty list resets the position to 0 before it is
     * shown, for both the first load and the more-data load.
     */
    private void handleList(List<HotWordItem> list) {
        if (list != null && list.size() > 0) {
            this.dropDown.setPosition(0);
            this.dropDown.showHotWords(list);
        }
    }

    @Override
    public void onDataLoaded(List<HotWordItem> list) {
        handleList(list);
    }

    @Override
    public void onPositionChanged(int i) {
    }

    @Override
    public void onMoreDataLoaded(List<HotWordItem> list) {
        handleList(list);
    }

    @Override
    public void onLoadError(VolleyError volleyError) {
        this.dropDown.showNetworkError(volleyError);
    }

    @Override
    public void onPositionSelected(int i) {
        this.dropDown.setPosition(i);
    }
}
