/*
 * Single shared factory for news rows: it maps each view type to a row layout and builds a
 * NewsViewHolder for it, stored as the view's tag. getInstance creates the instance on its first
 * call and keeps that call's Context for all later inflation and holders, ignoring contexts passed
 * afterwards. The four type constants are the values NewsListAdapter and NewsViewHolder choose
 * among.
 */
package com.news.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.news.sdk.R;
import com.qq.e.ads.contentad.ContentAdData;

public class NewsViewManager {
    private static NewsViewManager sInstance;
    private LayoutInflater mInflater;
    private Context mContext;

    public static final int VIEW_TYPE_INFORMATION_1_BIG = 0;
    public static final int VIEW_TYPE_INFORMATION_1_SMALL = 1;
    public static final int VIEW_TYPE_INFORMATION_3 = 2;
    public static final int VIEW_TYPE_AD_SDK = 3;

    private NewsViewManager(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public static NewsViewManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NewsViewManager(context);
        }
        return sInstance;
    }

    public BaseViewHolder createHolder(View convertView, int viewType) {
        NewsViewHolder newsHolder = new NewsViewHolder(convertView);
        // initHolder sets the holder's view and context, so it must run before the adapter calls
        // changeTheme on the returned holder.
        newsHolder.initHolder(mContext, convertView, viewType);
        // The tag is what getHolderTag reads back.
        convertView.setTag(newsHolder);
        return newsHolder;
    }

    public View createView(int viewType) {
        View convertView = null;
        switch (viewType) {
            case VIEW_TYPE_INFORMATION_1_BIG:
                // Inflated without a parent, so the root's layout parameters from XML are dropped
                // and the RecyclerView supplies its own.
                convertView = mInflater.inflate(R.layout.news_item_picture_one_big, null);
                break;
            case VIEW_TYPE_INFORMATION_1_SMALL:
                convertView = mInflater.inflate(R.layout.news_item_picture_one_small, null);
                break;
            case VIEW_TYPE_INFORMATION_3:
                convertView = mInflater.inflate(R.layout.news_item_picture_three, null);
                break;
            // Ads use the big one-image layout, which must therefore contain the ad title and
            // description views that initAd reveals.
            case VIEW_TYPE_AD_SDK:
                convertView = mInflater.inflate(R.layout.news_item_picture_one_big, null);
                break;
            // Any other value, such as the -1 bindHolder uses for unknown items, gets the small
            // one-image layout.
            default:
                convertView = mInflater.inflate(R.layout.news_item_picture_one_small, null);
                break;

        }
        return convertView;
    }

    public BaseViewHolder getHolderTag(ContentAdData data, View convertView) {
        // The cast expects a view built by createHolder; a view with no tag gives null.
        return (NewsViewHolder) convertView.getTag();
    }

    private boolean isNightModOn() {
        return false;
    }

}
