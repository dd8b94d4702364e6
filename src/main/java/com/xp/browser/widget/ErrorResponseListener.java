package com.xp.browser.widget;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xp.browser.utils.Logger;

/**
 * A failed suggestion request leaves the list as it is.
 */
class ErrorResponseListener implements Response.ErrorListener {

    final UrlInputView inputView;

    ErrorResponseListener(UrlInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.warn("UrlInputView", "suggestions failed: " + error);
    }
}
