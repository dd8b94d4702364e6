/*
 * Logs a failed splash ad download at verbose level under the download request's tag, and does
 * nothing else.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xp.browser.utils.Logger;

final class DownloadErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.verbose("SplashADDownloadRequest", "onErrorResponse : " + error.toString());
    }
}
