/*
 * Posts a news-click report whose form fields come from RequestParams' post map, at HIGH priority.
 * LYBaseRequest still validates the body. Because parse returns a non-null false, a validated
 * response counts as success, but with no listener nothing is delivered and no timestamp is saved.
 */
package com.hp.news.sdk.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

public class NewsClickReport extends LYBaseRequest<Boolean>{
    private RequestParams mParams;

    public NewsClickReport(RequestParams params){
        super(Method.POST, params.getUrl(), mDefaultErrorListener);
        mParams = params;
    }
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        if (mParams == null) {
            return super.getParams();
        }

        return mParams.getPostParams();
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected Response.Listener<Boolean> getListener() {
        return null;
    }

    @Override
    protected void saveTimeStamp() {

    }

    @Override
    protected Boolean parse(String response) {
        return false;
    }

    @Override
    protected void updateCache(Boolean data) {
        super.updateCache(data);
    }
}
