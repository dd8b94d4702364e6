/*
 * Shared default error listener that only logs the Volley error, together with BaseRequest's
 * static mUrl, at verbose level under BaseRequest's tag.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xp.browser.utils.Logger;

final class LogErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.verbose("LYBaseRequest", "error msg: " + volleyError.toString() + "|url:" + BaseRequest.mUrl);
    }
}
