/*
 * Volley POST request whose URL, including the encoded query, is fixed from RequestParams at
 * construction, while the form body is read from the same RequestParams' post map when Volley asks
 * for it. ThirdInfoJsonParserUtils reduces the response text to a string for the listener, and a
 * JSON error yields null. The database and timestamp hooks do nothing.
 */
package com.news.sdk.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.news.sdk.net.parser.ThirdInfoJsonParserUtils;
import com.hp.news.sdk.utils.Log;

import java.util.Map;

import org.json.JSONException;

public class ThirdInfoRequest extends LYBaseRequest<String> {
    private static final String TAG = "UserInfoRequest";
    private RequestParams mParams;
    private Response.Listener<String> mListener;
    /**
     * Static and shared by every instance; used only when the constructor receives a null error
     * listener, and it only logs.
     */
    private static Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.d(TAG, "error msg: " + error.toString());
        }
    };
    public ThirdInfoRequest(RequestParams params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, params.getUrl(), errorListener != null ? errorListener : mErrorListener);
        mListener = listener;
        mParams = params;
    }

    @Override
    protected String parse(String jsonStr) {
        String data = null;
        try {
            data = ThirdInfoJsonParserUtils.getInstance().parseJson(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }


    @Override
    protected void updateDB(String data) {

    }

    @Override
    protected Response.Listener<String> getListener() {
        return mListener;
    }

    @Override
    protected void saveTimeStamp() {

    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if(mParams == null) {
            return super.getParams();
        }

        return mParams.getPostParams();
    }
    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }
}
