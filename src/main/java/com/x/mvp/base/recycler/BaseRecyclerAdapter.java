package com.x.mvp.base.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. A subclass names the item layout of a view type
 * ({@link #getItemLayoutId}), makes the holder for an inflated view ({@link #createViewHolder}) and
 * may bind it itself ({@link #bindViewHolder}; by default the holder's {@code bind(item)}).
 * An optional header holder takes position 0; positions handed to the subclass and to the item
 * click listener are positions in the item list. The screens name some of these hooks
 * differently (getLayoutId/getItemLayout, createHolder/onCreateHolder, bindHolder/onBindHolder,
 * getItemType, getData/setData); those names are the same hooks.
 */
public abstract class BaseRecyclerAdapter<D, V extends BaseViewHolder> extends RecyclerView.Adapter<V> {

    public interface OnItemClickListener<D> {
        void onItemClick(View itemView, D item, int position);
    }

    public static final int HEADER_TYPE = -1;

    protected final RecyclerView recyclerView;
    protected List<D> items;
    private OnItemClickListener<D> onItemClickListener;
    private boolean loadMoreEnabled = true;
    private boolean editMode;
    private BaseViewHolder header;

    public BaseRecyclerAdapter(RecyclerView recyclerView) {
        this(recyclerView, null);
    }

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<D> items) {
        this.recyclerView = recyclerView;
        this.items = items != null ? items : new ArrayList<>();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<D> getItems() {
        return items;
    }

    public List<D> getData() {
        return getItems();
    }

    public List<D> getDataList() {
        return getItems();
    }

    public D getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<D> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setData(List<D> items) {
        setItems(items);
    }

    public void addData(List<D> more) {
        if (more != null) {
            items.addAll(more);
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void remove(D item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<D> listener) {
        this.onItemClickListener = listener;
    }

    public void setClickListener(OnItemClickListener<D> listener) {
        setOnItemClickListener(listener);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isInEditMode() {
        return editMode;
    }

    /** A holder shown above the items (null removes it). */
    public void setHeader(BaseViewHolder header) {
        this.header = header;
    }

    private boolean isHeader(int position) {
        return header != null && position == 0;
    }

    private int headerCount() {
        return header != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? HEADER_TYPE : getViewType(position - headerCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_TYPE) {
            return (V) header;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(V holder, int position) {
        if (isHeader(position)) {
            return;
        }
        final int dataPosition = position - headerCount();
        bindViewHolder(holder, dataPosition, getItemViewType(position), editMode);
        // an item's own click handling is left alone when the adapter has no item listener
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null && dataPosition < items.size()) {
                    onItemClickListener.onItemClick(v, items.get(dataPosition), dataPosition);
                }
            });
        }
    }

    /** View type of the item at a list position. */
    protected int getViewType(int position) {
        return getItemType(position);
    }

    protected int getItemType(int position) {
        return 0;
    }

    /** Layout of a view type. */
    protected int getItemLayoutId(int viewType) {
        return getLayoutId(viewType);
    }

    protected int getLayoutId(int viewType) {
        return getItemLayout(viewType);
    }

    protected int getItemLayout(int viewType) {
        return 0;
    }

    /** Holder of an inflated item view. */
    protected V createViewHolder(View view, int viewType) {
        return createHolder(view, viewType);
    }

    protected V createHolder(View view, int viewType) {
        return onCreateHolder(view, viewType);
    }

    protected V onCreateHolder(View view, int viewType) {
        return null;
    }

    /** Binds the item at a list position. */
    protected void bindViewHolder(V holder, int position, int viewType, boolean editMode) {
        bindHolder(holder, position, viewType, editMode);
    }

    protected void bindHolder(V holder, int position, int viewType, boolean editMode) {
        onBindHolder(holder, position, viewType, editMode);
    }

    @SuppressWarnings("unchecked")
    protected void onBindHolder(V holder, int position, int viewType, boolean editMode) {
        holder.bind(items.get(position));
        holder.bind(items.get(position), position);
    }
}
