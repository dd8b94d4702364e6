/*
 * Reports a failed push request to each non-null registered callback in registration order, then
 * clears the manager's loading flag so the next load or refresh can send a new request.
 */
package com.xp.browser.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PushErrorResponseListener implements Response.ErrorListener {
    final ActivePushManager manager;

    PushErrorResponseListener(ActivePushManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Error. Notify callbacks of the failure.
        for (int i = 0; i < manager.callbacks.size(); i++) {
            final ActivePushManager.ActivePushCallback callback = manager.callbacks.get(i);
            if (callback == null) {
                continue;
            }
            callback.onError(error);
        }
        manager.loading.set(false);
    }
}
