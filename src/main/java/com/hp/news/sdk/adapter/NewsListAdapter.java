/*
 * Binds a list of Article objects to RecyclerView rows. getItemViewType turns each article's
 * itemType and styleType into a view-type code, NewsViewManager builds the view and holder for
 * that code, and the holder's bindHolder fills the row. The list is kept by reference and changed
 * in place by addNewsItem without any notify call, so callers must notify the adapter themselves.
 * Row clicks go, with their position, to an optional listener.
 */
package com.hp.news.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.hp.news.R;
import com.hp.news.sdk.bean.model.Article;
import com.news.sdk.dialog.INightModeView;

import java.util.List;

/**
 * 新闻列表适配器
 */
public class NewsListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements INightModeView {

    private List<Article> mNewsList;
    private List<String> mTtrackings;
    private Context mContext;

    public NewsListAdapter(Context context, List<Article> newsList, List<String> trackings) {
        mContext = context;
        mNewsList = newsList;
        mTtrackings = trackings;
    }

    public void addNewsItem(Article article) {
        mNewsList.add(article);
    }

    /**
     * New articles are inserted at the front in their given order, so a batch of [a, b] above [x]
     * gives [a, b, x]; the single-item overload appends at the end instead.
     */
    public void addNewsItem(List<Article> articles) {
        mNewsList.addAll(0, articles);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int index) {
        holder.bindHolder(mNewsList.get(index));
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(view, index);
                }
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = NewsViewManager.getInstance(mContext).createView(viewType);
        BaseViewHolder holder = NewsViewManager.getInstance(mContext).createHolder(view, viewType);
        // isNightModOn always returns false here, so the day selector is the one used.
        if (isNightModOn()) {
            //夜间模式
            view.setBackgroundResource(R.drawable.newsdk_press_selector_night);
        } else {
            view.setBackgroundResource(R.drawable.newsdk_press_selector);
        }

        return holder;
    }

    @Override
    public void changeTheme() {
        // Rebinds every row; the background is set only in onCreateViewHolder, so existing rows
        // keep the one chosen when they were created.
        notifyDataSetChanged();
    }

    private boolean isNightModOn() {
        return false;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list and unmatched type pairs fall back to the default of 0, the
        // same code as itemType 8 with styleType 1. Example: itemType 8 and styleType 3 give 1,
        // itemType 200 and styleType 201 give 13, and any other itemType with styleType 2 gives 8.
        if (position >= mNewsList.size()) {
            return super.getItemViewType(position);
        }
        Article newsBean = mNewsList.get(position);
        int itemType = newsBean.itemType;
        int styleType = newsBean.styleType;
        if (itemType == 8) {
            if (styleType == 1) {
                return 0;
            } else if (styleType == 3) {
                return 1;
            } else if (styleType == 5) {
                return 2;
            } else if (styleType == 88) {
                return 3;
            } else if (styleType == 20) {
                return 4;
            } else if (styleType == 27) {
                return 5;
            }
        } else if (itemType == 200) {
            if (styleType == 200) {
                return 12;
            } else if (styleType == 201) {
                return 13;
            }
        } else {
            if (styleType == 0) {
                return 6;
            } else if (styleType == 1) {
                return 7;
            } else if (styleType == 2) {
                return 8;
            } else if (styleType == 3) {
                return 9;
            } else if (styleType == 4) {
                return 10;
            } else if (styleType == 5) {
                return 11;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mNewsList == null ? 0 : mNewsList.size();
    }

    /**
     * True only for in-range positions whose article has itemType 8, the group that maps to
     * view-type codes 0 to 5.
     */
    public boolean isAdItem(int position) {
        if (position >= 0 &&position<mNewsList.size()) {
            return mNewsList.get(position).itemType == 8;
        }
        return false;
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int index);
    }

    private BGARefreshLayout mRefreshLayout;
    public void setRefreshLayout(BGARefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }
}
