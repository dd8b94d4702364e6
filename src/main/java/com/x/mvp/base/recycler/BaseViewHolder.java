/*
 * Base list-item holder that binds its subclass's annotated view fields to the item view once, on
 * construction, before any data arrives.
 */
package com.x.mvp.base.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * ViewHolder基类.
 */
public abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(D data);

    public void bind(D data, int position) {}
}
