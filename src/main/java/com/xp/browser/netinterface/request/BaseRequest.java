/*
 * Abstract Volley request that turns a response body into a typed result for subclasses.
 * parseNetworkResponse decodes the body and requires a top-level boolean "success" of true. It
 * then passes the whole body to the subclass parse. For a non-null result it runs updateDB,
 * updateCache and saveTimeStamp before returning success, and a null result becomes a ParseError.
 * deliverResponse hands the result to getListener, if there is one.
 */
package com.xp.browser.netinterface.request;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.xp.browser.utils.Logger;

import java.io.UnsupportedEncodingException;

import org.apache.http.ParseException;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest<T> extends Request<T> {

    private static final String TAG = "LYBaseRequest";
    private static final int RETRY_COUNT = 1;
    /**
     * Static and rewritten by every constructor, so it holds the URL of the most recently built
     * request; LogErrorListener logs this value.
     */
    static String mUrl;
    protected static Response.ErrorListener DEFAULT_ERROR_LISTENER = new LogErrorListener();

    public BaseRequest(final int method, final String url,
                       final Response.ErrorListener listener) {
        super(method, url, listener);
        mUrl = url;
        // Timeout of 25000 ms and one retry; with a backoff multiplier of 1 the retry gets 25000 +
        // 25000 × 1 = 50000 ms.
        setRetryPolicy(new DefaultRetryPolicy(25000, RETRY_COUNT, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private T doParse(String jsonString) {
        Logger.verbose(TAG, "Request url: " + getUrl() + " Do parse json: " + jsonString);
        T parsedInfo = null;
        // An empty string, as returned for a null response or body, yields null and so a
        // ParseError.
        if (!TextUtils.isEmpty(jsonString)) {
            if (validateResponseSuccess(jsonString)) {
                parsedInfo = parse(jsonString);
            } else {
                Logger.warn(TAG, "receive the response not success");
            }
        } else {
            Logger.warn(TAG, "not receive the response data");
        }

        return parsedInfo;
    }

    private String getJsonFromResponse(NetworkResponse response) {
        String jsonData = "";
        if (null != response && null != response.data) {
            try {
                // The charset comes from the Content-Type header, with Volley's ISO-8859-1
                // default; an unsupported charset falls back to the platform default.
                jsonData = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                jsonData = new String(response.data);
            }
        }

        return jsonData;
    }

    /**
     * 主要针对返回数据进行状态验证
     */
    private boolean validateResponseSuccess(String jsonString) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing or non-boolean "success" throws JSONException, which leaves success false.
            success = jsonObject.getBoolean("success");
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return success;
    }

    @Override
    protected void deliverResponse(T response) {
        Response.Listener<T> listener = getListener();
        if (null != listener) {
            listener.onResponse(response);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String jsonString = getJsonFromResponse(response);
        T parsed = doParse(jsonString);

        if (parsed == null) {
            return Response.error(new ParseError(response));
        } else {
            // These hooks run on Volley's network thread before delivery and never receive null.
            updateDB(parsed);
            updateCache(parsed);
            saveTimeStamp();
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    protected abstract Response.Listener<T> getListener();

    protected abstract T parse(String jsonArray);

    protected void updateDB(T data) {
    }

    protected void updateCache(T data) {

    }

    protected abstract void saveTimeStamp();


}
