/*
 * Sends a GET to a tracking URL through Volley and logs both the URL and any response body. It
 * passes no error listener, so failures are not reported to any listener here. Each send carries a
 * user-agent header from BrowserSettings and is queued at HIGH priority.
 */
package com.hp.news.sdk.net.request;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.hp.news.sdk.utils.BrowserSettings;

import java.util.HashMap;
import java.util.Map;

public class AdTrackingRequest extends StringRequest{
    public static final String TAG = "AdTrackingRequest";


    public AdTrackingRequest(String url) {
        super(Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "response:" + response);
            }
        }, null);
        Log.d(TAG, "news tracking:" + url);
        // The initial timeout is 25000 ms with 1 retry, so there are at most two attempts. The
        // backoff multiplier is Volley's default.
        setRetryPolicy(new DefaultRetryPolicy(25000, 1,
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
        return Priority.HIGH;
    }
}
