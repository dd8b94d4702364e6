/*
 * Volley POST request that sends a RequestParams post map to the login URL built at construction
 * and delivers the UserInfoBean produced by UcenterLoginJsonParserUtils, or null when parsing
 * throws a JSONException. A caller that passes no error listener gets the shared default, which
 * logs the error and shows a short login error toast. The database and timestamp hooks are empty,
 * and the request runs at NORMAL priority.
 */
package com.news.sdk.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.news.sdk.R;
import com.news.sdk.bean.UserInfoBean;
import com.news.sdk.net.parser.UcenterLoginJsonParserUtils;
import com.hp.news.sdk.utils.Log;
import com.news.sdk.utils.ToastUtil;

import java.util.Map;

import org.json.JSONException;

public class UcenterLoginRequest extends LYBaseRequest<UserInfoBean> {
    private static final String TAG = "UserInfoRequest";
    private RequestParams mParams;
    private Response.Listener<UserInfoBean> mListener;
    /**
     * Static, so one listener serves every request built without an error listener.
     */
    private static Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.d(TAG, "error msg: " + error.toString());
            ToastUtil.makeTextShort(R.string.login_error);
        }
    };
    public UcenterLoginRequest(RequestParams params, Response.Listener<UserInfoBean> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, params.getUrl(), errorListener != null ? errorListener : mErrorListener);
        mListener = listener;
        mParams = params;
    }

    @Override
    protected UserInfoBean parse(String jsonStr) {
        UserInfoBean ublist = null;
        try {
            ublist = UcenterLoginJsonParserUtils.getInstance().parseJson(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ublist;
    }


    @Override
    protected void updateDB(UserInfoBean data) {

    }

    @Override
    protected Response.Listener<UserInfoBean> getListener() {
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

        // The map is returned by reference, so entries added through addPostData before Volley
        // builds the body are included.
        return mParams.getPostParams();
    }
    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }
}
