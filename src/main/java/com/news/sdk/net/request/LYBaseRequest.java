/*
 * Base class for this SDK's Volley requests. The constructor sets a retry policy.
 * parseNetworkResponse decodes the body and rejects empty or unsuccessful envelopes. It then calls
 * the subclass's parse, followed by the updateDB, updateCache and saveTimeStamp hooks in that
 * order, and finally returns success. Subclasses supply parse, getListener and saveTimeStamp, and
 * deliverResponse forwards the parsed result to the listener from getListener.
 */
package com.news.sdk.net.request;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.hp.news.sdk.utils.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public abstract class LYBaseRequest<T> extends Request<T> {

    private static final String TAG = "LYBaseRequest";
    /**
     * The number of retries after the first attempt.
     */
    private static final int RETRY_RETRIES = 1;
    /**
     * 最近一次创建的请求地址
     */
    private static String mUrl;

    public LYBaseRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
        // Static and overwritten by every construction of any subclass, so it holds the last URL
        // built, not the URL of a given request.
        mUrl = url;
        // 25000 ms initial timeout, RETRY_RETRIES retries, backoff multiplier 1.0.
        setRetryPolicy(new DefaultRetryPolicy(25000, RETRY_RETRIES, 1.0f));
    }

    /**
     * 给出默认的errorListener
     */
    protected static Response.ErrorListener mDefaultErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Only logs, using the shared mUrl; no other code is notified.
            Log.d(TAG, "error msg: " + error.toString() + "|url:" + mUrl);
        }

    };

    /**
     * 解析网络响应，成功后更新数据库、缓存和时间戳
     *
     * @param response
     * @return
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {

        String json = getJsonFromResponse(response);
        T result = doParse(json);
        // Null means an empty body, a failed envelope check, or a null result from the subclass's
        // parse. None of the hooks run, and the error goes to the error listener.
        if (result == null) {
            return Response.error(new ParseError(response));
        }
        updateDB(result);
        updateCache(result);
        saveTimeStamp();
        // Cache headers come from the HTTP response, so Volley's cache can store the entry.
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }


    /**
     * 保存请求的时间戳
     */
    protected abstract void saveTimeStamp();

    /**
     * 更新数据库
     */
    protected void updateDB(T response) {
        // Default no-op; subclasses override it to persist results.
        return;
    }

    /**
     * 将返回的对象存入内存缓存
     *
     * @param response
     */
    protected void updateCache(T response) {
        return;
    }

    /**
     * 解析json
     *
     * @param response
     */
    protected abstract T parse(String response);


    /**
     * 给子类返回监听对象
     *
     * @return
     */
    abstract protected Response.Listener<T> getListener();

    /**
     * 真正做解析的方法
     */
    private T doParse(String json) {
        Log.d(TAG, "Request url: " + getUrl() + " Do parse json: " + json);
        // An empty string here comes from getJsonFromResponse when the response or its data is
        // null.
        if (TextUtils.isEmpty(json)) {
            Log.i(TAG, "not receive the response data");
            return null;
        }

        if (!validateResponseSuccess(json)) {
            Log.i(TAG, "receive the response not success");
            return null;
        }
        return parse(json);
    }

    /**
     * 判断响应码
     *
     * @param json 服务器出参
     * @return 出参的请求成功与否
     */
    private boolean validateResponseSuccess(String json) {
        // Accepts the envelope when success is true, or else when message is exactly "Success"
        // (case-sensitive). For example, {"success":false,"message":"Success"} passes. Invalid
        // JSON is caught and gives false.
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean isSuccess = jsonObject.optBoolean("success");
            if (isSuccess) {
                return true;
            }

            String message = jsonObject.optString("message");
            if (message.equals("Success")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 真正分发数据
     */
    @Override
    protected void deliverResponse(T response) {
        Response.Listener<T> listener = getListener();
        // With no listener the parsed result is dropped silently.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * 从NetWorkResponse中取出回传的json串
     *
     * @return json 按响应头中的编码解析的json串
     */
    private String getJsonFromResponse(NetworkResponse response) {
        String json = "";
        if (response != null && response.data != null) {
            try {
                // Decodes with the charset named in the response headers; an unsupported charset
                // name falls back to the platform default.
                json = new String(
                        response.data,
                        HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                json = new String(response.data);
            }
        }

        return json;
    }

}
