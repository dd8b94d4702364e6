/*
 * Requests a news list using the method given by the caller. The request's parameters come from
 * RequestParams, and the response is parsed by NewsItemJsonParserUtils. Non-empty results are
 * written to the news cache table on a new background thread, and saveTimeStamp records the
 * parser's version. RecommendChannelNewsListRequest reuses all of this and only changes the items
 * before the write.
 */
package com.news.sdk.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.hp.news.sdk.bean.NewsItem;
import com.news.sdk.db.manager.NewsCacheManager;
import com.news.sdk.net.parser.NewsItemJsonParserUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 新闻列表的request
 */
public class NewsListRequest extends LYBaseRequest<List<NewsItem>> {

    private Response.Listener<List<NewsItem>> mListener;
    private RequestParams mParams;

    public NewsListRequest(int method, RequestParams params, Response.Listener<List<NewsItem>> listener, Response.ErrorListener errorListener) {
        super(method, params.getUrl(), errorListener);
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
        // Volley reads getParams to build the body of POST and PUT requests.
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

    @Override
    protected void updateDB(List<NewsItem> news) {
        if (news == null || news.size() == 0) {
            return;
        }

        // The parsing thread is not blocked, so the listener may receive the list before these
        // writes finish. The insert runs before the delete on the same thread, so the delete sees
        // the new rows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NewsCacheManager.getInstance().insertList(news);
                NewsCacheManager.getInstance().deleteBeyondNewsItem(news);
            }
        }).start();
    }
}
