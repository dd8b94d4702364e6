/*
 * Issues a GET to the URL built by RequestParams and ignores the response body, with no error
 * listener. It sends a user-agent header from BrowserSettings, is queued at NORMAL priority, and
 * retries Volley's default number of times after a 25000 ms initial timeout.
 */
package com.hp.news.sdk.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.hp.news.sdk.utils.BrowserSettings;

import java.util.HashMap;
import java.util.Map;

public class AppTraceRequest extends StringRequest {
    /**
     * params.getUrl() is evaluated once here, so values added to params afterwards do not change
     * this request's URL.
     */
    public AppTraceRequest(RequestParams params) {
        super(Method.GET,  params.getUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, null);
        setRetryPolicy(
                new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> map = new HashMap<>();
        map.put(RequestConstants.UA, BrowserSettings.getUAAndroid());
        return map;
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }
}
