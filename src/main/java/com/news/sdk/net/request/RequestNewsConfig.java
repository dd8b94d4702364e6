/*
 * GET request for the news configuration that parses the envelope itself instead of using a parser
 * utility. It reads three ids from the data object into a NewsConfigBean. Its database, cache and
 * timestamp hooks are empty, and failures reach only the shared default error listener, which logs
 * them.
 */
package com.news.sdk.net.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.news.sdk.bean.NewsConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯配置请求
 */
public class RequestNewsConfig extends LYBaseRequest<NewsConfigBean> {

    private Response.Listener<NewsConfigBean> mListener;

    public RequestNewsConfig(RequestParams params, Response.Listener<NewsConfigBean> listener) {
        super(Request.Method.GET, params.getUrl(), mDefaultErrorListener);
        this.mListener = listener;
    }


    @Override
    protected Response.Listener<NewsConfigBean> getListener() {
        return mListener;
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void saveTimeStamp() {

    }

    @Override
    protected void updateDB(NewsConfigBean response) {
    }

    @Override
    protected void updateCache(NewsConfigBean response) {
    }

    @Override
    protected NewsConfigBean parse(String response) {
        // The base doParse already rejects empty bodies, so this only matters when parse is called
        // directly.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        NewsConfigBean newsConfigBean = new NewsConfigBean();
        try {
            //判断資料是否成功回传 如果是则进行后续的解析
            JSONObject envelope = new JSONObject(response);
            boolean isSuccess = envelope.optBoolean("success");
            // The base check also passes when success is false but message is "Success"; in that
            // case this returns null and the base class reports a ParseError.
            if (isSuccess) {
                //解析data数据
                String dataJsonString = envelope.optString("data");
                // data is read as a string and reparsed, so it may be an object or JSON text. A
                // missing data field gives "", which throws here and returns null.
                JSONObject jsonObject = new JSONObject(dataJsonString);
                // Missing keys become "", so the bean is still returned with empty ids.
                String splashId = jsonObject.optString("screen_ad_id");
                String appId = jsonObject.optString("app_id");
                String newsId = jsonObject.optString("news_id");
                newsConfigBean.setSplashId(splashId);
                newsConfigBean.setAppId(appId);
                newsConfigBean.setNewsId(newsId);
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return newsConfigBean;
    }
}
