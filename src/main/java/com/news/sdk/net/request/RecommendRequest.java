/*
 * GET request for recommended news that parses the response with NewsItemJsonParserUtils and
 * passes the list to the listener. It saves no timestamp, writes nothing to the database and keeps
 * no cache, so nothing outlives the listener callback. Errors go to the caller's error listener.
 */
package com.news.sdk.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.hp.news.sdk.bean.NewsItem;
import com.news.sdk.net.parser.NewsItemJsonParserUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 猜你喜欢对应的request
 */
public class RecommendRequest extends LYBaseRequest<List<NewsItem>> {

    private Response.Listener<List<NewsItem>> mListener;
    private RequestParams mParams;

    public RecommendRequest(RequestParams params, Response.Listener<List<NewsItem>> listener, Response.ErrorListener errorListener) {
        // The method is fixed to GET; the URL is taken whole from RequestParams.
        super(Request.Method.GET, params.getUrl(), errorListener);
        this.mListener = listener;
        this.mParams = params;
    }

    @Override
    protected Response.Listener<List<NewsItem>> getListener() {
        return mListener;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        if (mParams == null) {
            return super.getParams();
        }
        // Volley builds a body from these only for POST and PUT requests.
        return mParams.getPostParams();
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    /**
     * No timestamp is stored for this request.
     */
    @Override
    protected void saveTimeStamp() {
    }

    @Override
    protected List<NewsItem> parse(String response) {
        List<NewsItem> newsItems = null;
        try {
            newsItems = NewsItemJsonParserUtils.getInstance().parseJson(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsItems;
    }

    @Override
    protected void updateCache(List<NewsItem> newsItems) {
        super.updateCache(newsItems);
    }

    /**
     * Apart from the empty check this writes nothing, so results are never stored.
     */
    @Override
    protected void updateDB(List<NewsItem> newsItems) {
        if (newsItems == null || newsItems.size() == 0) {
            return;
        }
    }

}
