/*
 * Behaves like NewsListRequest, but sets each item's channel to 1 before the inherited background
 * cache write.
 */
package com.news.sdk.net.request;

import com.android.volley.Response;
import com.hp.news.sdk.bean.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢对应的request
 */
public class RecommendChannelNewsListRequest extends NewsListRequest {
    public RecommendChannelNewsListRequest(int method, RequestParams params, Response.Listener<List<NewsItem>> listener, Response.ErrorListener errorListener) {
        super(method, params, listener, errorListener);
    }

    @Override
    protected void updateDB(List<NewsItem> newsItems) {
        if (newsItems == null || newsItems.size() == 0) {
            return;
        }

        //给猜你喜欢加上channelid
        ArrayList<NewsItem> itemArrayList = new ArrayList<>();
        for (NewsItem item : newsItems) {
            // This changes the same objects the listener later receives, so the listener also sees
            // channel 1; the new list is only a shallow copy.
            item.setChannel(1);
            itemArrayList.add(item);
        }
        super.updateDB(itemArrayList);
    }
}
