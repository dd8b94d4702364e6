/*
 * Base RecyclerView holder for article rows that also takes part in night-mode theming. bindHolder
 * does nothing and initHolder returns null unless overridden, and getView returns mView, which
 * nothing here assigns, so a subclass must set it before NewsListAdapter attaches its click
 * listener.
 */
package com.hp.news.sdk.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.news.sdk.bean.model.Article;
import com.news.sdk.dialog.INightModeView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements INightModeView {
    protected Context mContext;
    protected View mView;

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getView() {
        return mView;
    }

    public void bindHolder(Article newsBean) {
    }

    public BaseViewHolder initHolder(Context context, View view, int viewtype) {
        return null;
    }
}
