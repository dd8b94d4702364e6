/*
 * Backs a ListView-style BaseAdapter with an in-memory list and renders each row through an
 * ItemDelegate that a subclass creates per view type. A new row view stores its delegate in its
 * tag, so when the list hands that view back for reuse, the same delegate is taken out and only
 * bindItem runs again. Every mutator except clear calls notifyDataSetChanged.
 */
package novel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import novel.adapter.base.ItemDelegate;

public abstract class BaseArrayAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<>();

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        // A read-only view over the live list, so it reflects later changes made through the
        // adapter.
        return Collections.unmodifiableList(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so an item's id shifts when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemDelegate<T> delegate;
        View view;

        if (convertView == null) {
            // BaseAdapter reports view type 0 unless a subclass overrides getItemViewType, so
            // createDelegate gets 0 by default.
            delegate = createDelegate(getItemViewType(position));

            view = delegate.createView(parent);
            view.setTag(delegate);
            delegate.onViewCreated();
        } else {
            delegate = (ItemDelegate<T>) convertView.getTag();
            view = convertView;
        }

        delegate.bindItem(getItem(position), position);

        return view;
    }

    protected abstract ItemDelegate<T> createDelegate(int viewType);

    /**
     * 插入一项到指定的位置
     */
    public void insertItem(int index, T item) {
        items.add(index, item);
        notifyDataSetChanged();
    }

    public int getSize() {
        return items.size();
    }

    public void setItems(List<T> items) {
        this.items.clear();
        // The elements are copied in, so later edits to the argument don't reach the adapter.
        // Passing the view from getItems empties the adapter, because that view sees the clear
        // before addAll reads it.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 追加 数据
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
    }
}
