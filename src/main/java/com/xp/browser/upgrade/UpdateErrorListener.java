/*
 * Volley error handler for a manual upgrade check. It closes the progress dialog and shows a toast
 * naming either a network error or a general upgrade error.
 */
package com.xp.browser.upgrade;

import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xp.browser.R;

/**
 * volley请求错误回调
 */
class UpdateErrorListener implements Response.ErrorListener {

    final UpgradeManager manager;

    UpdateErrorListener(UpgradeManager upgradeManager) {
        manager = upgradeManager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Parse errors return before dismissDialog, so this listener leaves the dialog showing and
        // shows no toast.
        if (error instanceof ParseError) {
            return;
        }

        manager.dismissDialog();
        // Server, timeout and network failures share the network message. Any other VolleyError
        // gets the general upgrade message.
        if (error instanceof ServerError
                || error instanceof TimeoutError
                || error instanceof NetworkError) {
            Toast.makeText(UpgradeManager.appContext, R.string.network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(UpgradeManager.appContext, R.string.upgrade_error, Toast.LENGTH_SHORT).show();
        }
    }
}
