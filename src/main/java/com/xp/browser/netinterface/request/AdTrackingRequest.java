/*
 * Sends a fire-and-forget GET to an ad tracking URL, with no response or error listener attached.
 * The only header is the app's user agent with suffix. It uses the same 25 s timeout and single
 * retry as AdRequest, at high priority.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class AdTrackingRequest extends StringRequest {
	public static final String TAG = "AdTrackingRequest";

    public AdTrackingRequest(String url) {
        super(Request.Method.GET, url, null, null);
        Logger.verbose(TAG, "tracking:" + url);
        setRetryPolicy(new DefaultRetryPolicy(25000, 1, 1.0F));
    }

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A new map is built on each call, so the request carries exactly one header, the user
		// agent.
		final Map<String, String> headers = new HashMap<String, String>();
		headers.put("user-agent", PreferenceUtils.getUserAgentWithSuffix());
		return headers;
	}

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

}
