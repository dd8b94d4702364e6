/*
 * Adds one extra row to a base list adapter, served by a holder supplied from outside rather than
 * created on demand. When a holder is set, the count grows by one and the last position reports
 * type -2. For that type, onCreateViewHolder hands back the stored holder, and binding skips that
 * position. Data positions 0..n-1 therefore reach the base adapter unchanged. Clearing the holder
 * with null removes the row; no change notification is sent here.
 */
package com.x.mvp.base.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 带有Header的简易Adapter.
 */
public abstract class HeaderRecyclerAdapter<D, V extends BaseViewHolder>
        extends BaseRecyclerAdapter<D, V> {
    /**
     * 标识Header的ViewType.
     */
    public static final int HEADER_VIEW_TYPE = -2;
    private BaseViewHolder headerViewHolder;

    public HeaderRecyclerAdapter(RecyclerView recyclerView) {
        this(recyclerView, null);
    }

    public HeaderRecyclerAdapter(RecyclerView recyclerView, List<D> dataList) {
        super(recyclerView, dataList);
    }

    private boolean isHeaderPosition(int position) {
        // With 5 data items and a holder set, getItemCount() is 6, so only position 5 is the extra
        // row.
        return hasHeader() && position == getItemCount() - 1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            // The same stored instance is returned for every create call of this type.
            return getHeaderViewHolder();
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(V viewHolder, int position) {
        if (hasHeader()) {
            // The extra row has no data item behind it, so it is never passed to the base bind.
            if (!isHeaderPosition(position)) {
                super.onBindViewHolder(viewHolder, position);
            }
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * 设置Header的ViewHolder.
     *
     * @param headerViewHolder
     *         header
     */
    public void setHeaderViewHolder(BaseViewHolder headerViewHolder) {
        this.headerViewHolder = headerViewHolder;
    }

    @SuppressWarnings("unchecked")
    protected <F extends BaseViewHolder> F getHeaderViewHolder() {
        return (F) headerViewHolder;
    }

    protected boolean hasHeader() {
        return getHeaderViewHolder() != null;
    }

    @Override
    public int getItemCount() {
        if (hasHeader()) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader() && isHeaderPosition(position) ? HEADER_VIEW_TYPE :
                super.getItemViewType(position);
    }
}
