/*
 * Turns a numeric row type into an inflated row layout and a matching NewsViewHolder, and fetches
 * the holder back later from a view's tag. The same number has to go to createView and to
 * createHolder, because it picks both the layout and the set of ids the holder looks up. One
 * shared instance holds the inflater.
 */
package com.hp.news.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hp.news.R;
import com.hp.news.sdk.bean.model.Article;

public class NewsViewManager {

    private static NewsViewManager sInstance;

    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * Created lazily on the first call and then reused. Only the first call's Context is stored,
     * and later arguments are ignored.
     */
    public static NewsViewManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NewsViewManager(context);
        }
        return sInstance;
    }

    private NewsViewManager(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Builds a holder and wires its child views at once, passing the row type through as the
     * holder's viewType.
     */
    public BaseViewHolder createHolder(View convertView, int position) {
        NewsViewHolder mViewHolder = new NewsViewHolder(convertView);
        /** 初始化类型视图 */
        mViewHolder.initHolder(mContext, convertView, position);
        return mViewHolder;
    }

    /**
     * Inflates with a null parent, so layout parameters come from the list when the row is
     * attached. Types 6 and 7 share a layout, type 12 reuses type 1's layout, type 13 reuses type
     * 2's, and unknown types fall back to type 0's layout.
     */
    public View createView(int position) {
        View convertView;

        switch (position) {
            case 0:
                convertView = mInflater.inflate(R.layout.newsdk_ad_style_type_1, null);
                break;
            case 1:
                convertView = mInflater.inflate(R.layout.newsdk_ad_style_type_3, null);
                break;
            case 2:
                convertView = mInflater.inflate(R.layout.newsdk_ad_style_type_5, null);
                break;
            case 3:
                convertView = mInflater.inflate(R.layout.newsdk_ad_style_type_88, null);
                break;
            case 4:
                convertView = mInflater.inflate(R.layout.newsdk_ad_style_type_20, null);
                break;
            case 5:
                convertView = mInflater.inflate(R.layout.newsdk_ad_style_type_27, null);
                break;
            case 6:
                convertView = mInflater.inflate(R.layout.newsdk_news_style_type_1, null);
                break;
            case 7:
                convertView = mInflater.inflate(R.layout.newsdk_news_style_type_1, null);
                break;
            case 8:
                convertView = mInflater.inflate(R.layout.newsdk_news_style_type_2, null);
                break;
            case 9:
                convertView = mInflater.inflate(R.layout.newsdk_news_style_type_3, null);
                break;
            case 10:
                convertView = mInflater.inflate(R.layout.newsdk_news_style_type_4, null);
                break;
            case 11:
                convertView = mInflater.inflate(R.layout.newsdk_news_style_type_5, null);
                break;
            case 12:
                convertView = mInflater.inflate(R.layout.newsdk_ad_style_type_3, null);
                break;
            case 13:
                convertView = mInflater.inflate(R.layout.newsdk_ad_style_type_5, null);
                break;
            default:
                convertView = mInflater.inflate(R.layout.newsdk_ad_style_type_1, null);
                break;
        }

        return convertView;
    }

    /**
     * Relies on the caller having stored a NewsViewHolder with setTag. A view without a tag gives
     * null, and a tag of another type throws ClassCastException.
     */
    public BaseViewHolder getHolderTag(Article article, View convertView) {
        NewsViewHolder mViewHolder = (NewsViewHolder) convertView.getTag();

        return mViewHolder;
    }

}
