/*
 * Base for the JSON requests: subclasses supply parse and the listener, and may override the
 * storage hooks. parseNetworkResponse decodes the body with the charset from the response headers.
 * It rejects the body unless it is non-empty and is a JSON object whose "success" is true or whose
 * "message" equals "Success", then calls parse; a null result becomes a ParseError. For a value,
 * it runs updateDB, updateCache and saveTimeStamp in that order before Volley hands the value to
 * getListener(), so storage finishes before any listener sees the data.
 */
package com.hp.news.sdk.net.request;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public abstract class LYBaseRequest<T> extends Request<T> {
    private static final String TAG = "LYBaseRequest";
    /**
     * One retry, so there are at most two attempts, each starting from the 25000 ms timeout.
     */
    private static final int RETRY_RETRIES = 1;
    /**
     * Static: each constructor overwrites it, and the shared error listener logs whatever value it
     * holds when an error arrives.
     */
    private static String mUrl;

    public LYBaseRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
        mUrl = url;
        setRetryPolicy(new DefaultRetryPolicy(25000, RETRY_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Returning null makes the request fail with a ParseError.
     */
    protected abstract T parse(String response);

    /**
     * May return null, in which case deliverResponse drops the result.
     */
    protected abstract Response.Listener<T> getListener();

    /**
     * No-op by default. It runs before updateCache and saveTimeStamp, and only for non-null parsed
     * data.
     */
    protected void updateDB(T data){

    }

    protected void updateCache(T data){

    }
    /**
     * Called after updateDB and updateCache on each successful parse.
     */
    protected abstract void saveTimeStamp();

    private T doParse(String response) {
        Log.d(TAG,"Request url: " + getUrl() + " Do parse json: " + response);

        if (TextUtils.isEmpty(response)) {
            Log.i(TAG, "not receive the response data");
            return null;
        }
        if (!validateResponseSuccess(response)) {
            Log.i(TAG, "receive the response not success");
            return null;
        }
        return parse(response);
    }

    /**
     * 获取网络请求之后得到的String响应串   
     * @param response  响应对象  
     * @return  String对象  
     */  
    private String getJsonFromResponse(NetworkResponse response){
        String jsonString = ""; 
        if (response != null && response.data != null) { 
            try{ 
                // Without a charset in Content-Type, Volley's parser falls back to ISO-8859-1.
                jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            }catch (UnsupportedEncodingException e) { 
                jsonString = new String(response.data);   
            }  
        }  
        return jsonString;
    }
    
    
    static protected Response.ErrorListener mDefaultErrorListener =
    new Response.ErrorListener() {
            
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.d(TAG,  "error msg: " + error.toString()+"|url:"+mUrl);
        }
    };
    
    /** 
     * 验证返回的JSON数据中的success字段的值是否为真 
     * @param response json字符串  
     * @return 成功返回true
     */  
    private boolean validateResponseSuccess(String response){  
        try {
            JSONObject jsonObject = new JSONObject(response);  
              
            // A missing "success" gives false, so the "message" check is a second way to pass. For
            // example, {"message":"Success"} passes and {"success":false} fails.
            if (jsonObject.optBoolean("success")) {  
                return true;  
            } else if(jsonObject.optString("message").equals("Success")){
                return true;
            }else{
                return false;
            }  
        } catch (Exception e) {  
            // A body that is not a JSON object, such as an array, lands here and counts as a
            // failure.
            e.printStackTrace();  
        }   
        return false;  
    }

    /**
     * 请求成功后回调
     */
    @Override
    protected void deliverResponse(T response) {
        Response.Listener<T> listener = getListener();
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        T data = doParse(getJsonFromResponse(response));
        if (data == null) {
            return Response.error(new ParseError(response));
        }
        // These run on the parsing thread before success is returned, so stored data is in place
        // before delivery.
        updateDB(data);
        updateCache(data);
        this.saveTimeStamp();
        return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
    }
}
