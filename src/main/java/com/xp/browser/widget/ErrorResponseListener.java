package com.xp.browser.widget;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xp.browser.utils.Logger;

/**
 * A failed suggestion request still filters the list (search, history and the words and apps
 * kept).
 */
class ErrorResponseListener implements Response.ErrorListener {

    final UrlInputView inputView;

    ErrorResponseListener(UrlInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.warn("UrlInputView", "suggestions failed: " + error);
        inputView.updateFilter();
    }
}
