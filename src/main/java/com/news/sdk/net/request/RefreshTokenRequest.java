/*
 * POST request that refreshes a user token. The form body comes from RequestParams, and
 * RefreshTokenJsonParserUtils parses the response into a UserTokenInfo for the listener. It keeps
 * the base class's no-op database and cache hooks and Volley's default priority. An empty
 * saveTimeStamp means nothing is stored after a refresh.
 */
package com.news.sdk.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.news.sdk.bean.UserTokenInfo;
import com.news.sdk.net.parser.RefreshTokenJsonParserUtils;

import java.util.Map;

import org.json.JSONException;

/**
 * 资讯刷新token
 */
public class RefreshTokenRequest extends LYBaseRequest<UserTokenInfo> {

    private RequestParams mParams;
    private Response.Listener<UserTokenInfo> mListener;

    public RefreshTokenRequest(RequestParams params, Response.Listener<UserTokenInfo> listener, Response.ErrorListener errorListener) {
        // POST, so Volley encodes getParams below as the request body.
        super(Request.Method.POST, params.getUrl(), errorListener);
        this.mParams = params;
        this.mListener = listener;
    }

    @Override
    protected Response.Listener<UserTokenInfo> getListener() {
        return mListener;
    }

    @Override
    protected void saveTimeStamp() {
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        if (mParams == null) {
            return super.getParams();
        }
        // A null params object falls back to Volley's default, which sends no parameters.
        return mParams.getPostParams();
    }

    @Override
    protected UserTokenInfo parse(String response) {
        UserTokenInfo userTokenInfo = null;
        try {
            userTokenInfo = RefreshTokenJsonParserUtils.getInstance().parseJson(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userTokenInfo;
    }
}
