/*
 * Base row holder for the news lists. Subclasses must set mView and mContext in initHolder, which
 * returns null here, and must fill rows in bindHolder, which does nothing here.
 */
package com.news.sdk.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.news.sdk.dialog.INightModeView;
import com.qq.e.ads.contentad.ContentAdData;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements INightModeView {
    protected View mView;
    protected Context mContext;

    public BaseViewHolder(View v) {
        super(v);
    }

    public View getView() {
        return mView;
    }

    public BaseViewHolder initHolder(Context context, View convertView, int viewType) {
        return null;
    }

    public void bindHolder(ContentAdData data) {

    }

}
