/*
 * Feeds a RecyclerView with a mixed list of news items and ads, choosing a row type per item and
 * leaving inflation and holder setup to the shared NewsViewManager. getItemViewType picks the type
 * as follows: ads get the ad type, big-picture news the big one-image type, news with exactly
 * three images the three-image type, and all other news the small one-image type.
 * onCreateViewHolder builds and themes a holder for that type, and onBindViewHolder fills it and
 * wires the click callback. The list is held by reference, and the add methods change it in place
 * without notifying the adapter.
 */
package com.news.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.news.sdk.R;
import com.news.sdk.dialog.INightModeView;
import com.hp.news.sdk.utils.Log;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements INightModeView {
    private List<ContentAdData> mNewsList;
    private Context mContext;
    private BGARefreshLayout mRefreshLayout;
    private List<String> mTtrackings;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setRefreshLayout(BGARefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    public NewsListAdapter(Context context, List<ContentAdData> newsList, List<String> ttrackings) {
        mContext = context;
        mNewsList = newsList;
        mTtrackings = ttrackings;
    }

    public void addNewsItem(ContentAdData newsItem) {
        mNewsList.add(newsItem);
    }

    /**
     * The batch goes in at the head in its own order; for example, adding [a, b] to [c] gives [a,
     * b, c].
     */
    public void addNewsItem(List<ContentAdData> newsList) {
        mNewsList.addAll(0, newsList);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when a batch is inserted at the head.
        return position;
    }

    @Override
    public int getItemCount() {
        return mNewsList == null ? 0 : mNewsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position beyond the list falls back to the default type 0, which is the same value as
        // VIEW_TYPE_INFORMATION_1_BIG.
        if (position >= mNewsList.size()) {
            return super.getItemViewType(position);
        }
        ContentAdData listData = mNewsList.get(position);
        // Any AD item is taken to be a NativeMediaADData; the cast here only feeds the log line.
        if (mNewsList.get(position).getType() == ContentAdType.AD) {
            Log.v("getItemViewType", "getItemViewType AD 1" + ((NativeMediaADData) listData).getTitle());
            return NewsViewManager.VIEW_TYPE_AD_SDK;
        }
        ContentData newsItem = (ContentData) listData;
        boolean bigPic = newsItem.isBigPic();
        // Images are counted before the big-picture test, so every news item needs a non-null
        // image list even when it is shown big.
        int tCatenum = newsItem.getImages().size();
        if (bigPic) {
            Log.v("getItemViewType", "getItemViewType INFORMATION 2" + newsItem.getTitle());
            return NewsViewManager.VIEW_TYPE_INFORMATION_1_BIG;
        }
        // Only exactly three images qualify; two or four fall through to the small one-image type.
        if (tCatenum == 3) {
            Log.v("getItemViewType", "getItemViewType INFORMATION3" + newsItem.getTitle());
            return NewsViewManager.VIEW_TYPE_INFORMATION_3;
        }
        Log.v("getItemViewType", "getItemViewType INFORMATION 4" + newsItem.getTitle());
        return NewsViewManager.VIEW_TYPE_INFORMATION_1_SMALL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder comes back already initialised for viewType and stored as the view's tag.
        View view = NewsViewManager.getInstance(mContext).createView(viewType);
        BaseViewHolder holder = NewsViewManager.getInstance(mContext).createHolder(view, viewType);
        holder.changeTheme();
        // isNightModOn is fixed to false, so the day press selector is the one applied.
        if (isNightModOn()) {
            view.setBackgroundResource(R.drawable.press_selector_night);
        } else {
            view.setBackgroundResource(R.drawable.press_selector);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int index) {
        holder.bindHolder(mNewsList.get(index));
        holder.changeTheme();
        // A new listener replaces the old one on each bind and reports the position this bind was
        // made for.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(view, index);
                }
            }
        });
    }

    private boolean isNightModOn() {
        return false;
    }

    @Override
    public void changeTheme() {

    }
}
