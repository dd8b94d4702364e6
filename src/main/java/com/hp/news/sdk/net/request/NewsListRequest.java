/*
 * Fetches a news list with the caller's HTTP method, sending RequestParams' post map as form
 * parameters, and parses the body into NewsItem objects. The caller supplies both listeners, so
 * errors reach the caller, unlike in ChannelListRequest. After a successful parse it stores the
 * parser's version through saveTimeStamp, while updateDB and updateCache leave the data alone.
 */
package com.hp.news.sdk.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.hp.news.sdk.bean.NewsItem;
import com.hp.news.sdk.net.parser.NewsItemJsonParserUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class NewsListRequest extends LYBaseRequest<List<NewsItem>>{
    private Response.Listener<List<NewsItem>> mListener;
    private RequestParams mParams;

    public NewsListRequest(int method, RequestParams params, Response.Listener<List<NewsItem>> listener, Response.ErrorListener errorListener) {
        super(method, params.getUrl(), errorListener);
        mListener = listener;
        mParams = params;
    }

    @Override
    protected Response.Listener<List<NewsItem>> getListener() {
        return mListener;
    }

    /**
     * Volley reads these only when building a body, which happens for POST and PUT, so a GET sends
     * none of them.
     */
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
    protected void saveTimeStamp() {
        NewsItemJsonParserUtils.getInstance().saveVersion();
    }

    @Override
    protected List<NewsItem> parse(String response) {
        List<NewsItem> list = null;
        try {
            // A JSONException leaves null, which fails the request as a ParseError.
            list = NewsItemJsonParserUtils.getInstance().parseJson(response);
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    @Override
    protected void updateCache(List<NewsItem> data) {
        super.updateCache(data);
    }

    @Override
    protected void updateDB(List<NewsItem> data) {
        if (data ==null || data.size() == 0){
            return ;
        }

    }
}
