/*
 * Sends a Volley GET to the click URL that AdManager builds for an ad item. parseNetworkResponse
 * reads "clickid" and "dstlink" from the body's "data" object into an AdClickInfo. deliverResponse
 * then branches on network type. On Wi-Fi it sets status to 2 and hands the result to
 * AdResponseListener at once. On mobile data it stores the result and shows a dialog whose
 * RetryClickListener later sets status to 1 and passes the stored result on. With no network
 * nothing happens. The status and result fields are shared state that both listeners read through
 * this request.
 */
package com.xp.browser.netinterface.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.model.data.adbean.AdClickInfo;
import com.xp.browser.model.data.adbean.AdItem;
import com.xp.browser.utils.AdManager;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class AdRequest extends Request<AdClickInfo> {
    /**
     * 25 s timeout with one retry; the backoff multiplier of 1.0 keeps the retry's timeout at 25 s
     * as well.
     */
    public static final int DEFAULT_TIMEOUT_MS = 25000;
    
    public static final int DEFAULT_MAX_RETRIES = 1;
    
	/**
	 * Both listeners keep a reference to this request and read context, adItem, status and result
	 * from it when they run.
	 */
	private DialogCallback retryListener = new RetryClickListener(this);
    Response.Listener responseListener = new AdResponseListener(this);
    Context context;
    AdItem adItem;
    
	int status;
    AdClickInfo result;
    
    public AdRequest(Context context, AdItem adItem) {
        super(Request.Method.GET, AdManager.getInstance().getClickUrl(adItem), null);
        
        System.out.println("download url:" + AdManager.getInstance().getClickUrl(adItem));
        
        this.context = context;
        this.adItem = adItem;
        
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, 1.0F));
    }
    
    	
	/**
	 * Returns an empty string when there is no body; the JSONObject constructor then fails and the
	 * request ends in a ParseError. The charset comes from the response headers, and the platform
	 * default charset is used if that charset is unsupported.
	 */
	private String getJsonFromResponse(NetworkResponse response) {
		if (response == null || response.data == null) {
			return "";
		}

		String jsonString;
		try {
			jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException ex) {
			jsonString = new String(response.data);
		}

		return jsonString;
	}
	
	@Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

	@Override
	protected Response<AdClickInfo> parseNetworkResponse(NetworkResponse response) {
		String responseJson = getJsonFromResponse(response);
		
		JSONObject object = null;
		try {
			JSONObject json = new JSONObject(responseJson);
			object = json.optJSONObject("data");
		} catch (JSONException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		}
		// A body that parses but has no "data" object also ends as a ParseError.
		if (object == null) {
			return Response.error(new ParseError(response));
		}
		
		AdClickInfo about = new AdClickInfo();
		about.setClickId(object.optString("clickid"));
    	about.setDstLink(object.optString("dstlink"));
		return Response.success(about, HttpHeaderParser.parseCacheHeaders(response));
	}
	
	@Override
    protected void deliverResponse(AdClickInfo response) {
		int networkType = NetworkUtils.getInstance().getNetworkType(this.context);
		// Type 1 handles the click at once, type 2 asks the user first
		switch (networkType) {
		case NetworkUtils.TYPE_WIFI:
			status = 2;
			responseListener.onResponse(response);
			break;

		// The result is kept in a field so the dialog's listener can deliver it after the user
		// confirms; status keeps whatever value it already had until that listener sets it.
		case NetworkUtils.TYPE_MOBILE:
			result = response;
			DialogUtil.showDownloadAdDialog(this.context, retryListener);
			break;

		case NetworkUtils.TYPE_NONE:
			break;

		default:
			break;
		}
        
    }
	
}
