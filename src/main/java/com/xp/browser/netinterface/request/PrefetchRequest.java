/*
 * Sends a GET to the built URL and discards the result: no listener, parse returns null, and no
 * timestamp is saved. It uses a 25 s timeout with one retry, at normal priority.
 */
package com.xp.browser.netinterface.request;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xp.browser.netinterface.RequestParams;

public class PrefetchRequest extends BaseRequest {

    public PrefetchRequest(RequestParams params) {
        super(Request.Method.GET, params.buildUrl(), BaseRequest.DEFAULT_ERROR_LISTENER);
        setRetryPolicy(new DefaultRetryPolicy(25000, 1, 1.0F));
    }

    @Override
    protected Response.Listener getListener() {
        return null;
    }

    @Override
    protected void saveTimeStamp() {
    }

    @Override
    protected Object parse(String response) {
        return null;
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    public int compareTo(@NonNull Object another) {
        return 0;
    }
}
