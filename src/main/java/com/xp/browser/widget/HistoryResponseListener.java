package com.xp.browser.widget;

import com.android.volley.Response;
import com.xp.browser.model.ResourceInfo;

import java.util.List;

/**
 * The associate apps the server returns for the typed text are in SuggestRepository (the
 * request's updateCache) when this runs; the list is filtered again to show them.
 */
class HistoryResponseListener implements Response.Listener<List<ResourceInfo>> {

    final UrlInputView inputView;

    HistoryResponseListener(UrlInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onResponse(List<ResourceInfo> resources) {
        inputView.updateFilter();
    }
}
