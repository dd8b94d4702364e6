package com.xp.browser.widget;

import com.android.volley.Response;
import com.xp.browser.model.AssociateWord;

import java.util.List;

/**
 * The associate words the server returns for the typed text are in SuggestRepository (the
 * request's updateCache) when this runs; the list is filtered again to show them.
 */
class SuggestionsResponseListener implements Response.Listener<List<AssociateWord>> {

    final UrlInputView inputView;

    SuggestionsResponseListener(UrlInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onResponse(List<AssociateWord> words) {
        inputView.updateFilter();
    }
}
