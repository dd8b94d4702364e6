/*
 * Base row holder: inflates its layout, binds views with ButterKnife, and stores itself as the
 * view's tag so adapters can reuse it.
 */
package com.x.mvp.base.exlist;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

/***
 * 列表holder
 *
 * @param <D> 数据类型
 */
public abstract class ItemHolder<D> {
    View itemView;

    public ItemHolder(LayoutInflater inflater) {
        // Called from the constructor before subclass fields are set, so getLayoutId must not
        // depend on instance fields.
        itemView = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, itemView);
        itemView.setTag(this);
    }

    public abstract int getLayoutId();

    /**
     * Does nothing by default; subclasses fill their views from data.
     */
    public void bind(D data) {

    }

    public View getView() {
        return itemView;
    }
}
