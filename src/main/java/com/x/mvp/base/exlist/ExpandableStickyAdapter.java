/*
 * List adapter for the sticky-header list. Every count, item, section and header id comes from a
 * SectionedDataSource. Rows and headers are built by ItemHolder objects that the data source
 * creates. A recycled convertView is reused only when the ItemHolder stored in its tag matches the
 * expected key; otherwise a new holder is inflated.
 */
package com.x.mvp.base.exlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.x.mvp.widget.stickyexpandable.StickyHeaderAdapter;

/***
 * 可分组可折叠 list adapter
 */
public class ExpandableStickyAdapter extends BaseAdapter implements StickyHeaderAdapter, SectionIndexer {
    /**
     * getCount, getItem and the other delegating methods dereference this, so setDataSource must
     * run before the list queries the adapter.
     */
    SectionedDataSource dataSource;
    private LayoutInflater inflater;

    public ExpandableStickyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // When group 0 has no children, every header becomes a fresh empty View and no holder is
        // built.
        if (dataSource.getChildCount(0) == 0) {
            // hack
            return new View(inflater.getContext());
        }
        if (convertView == null) {
            holder = dataSource.newGroupView(position, inflater);
            holder.bind(dataSource.getItemData(position));
            convertView = holder.getView();
        } else {
            // The holder is recovered from the tag that the ItemHolder constructor set on its
            // view.
            holder = (ItemHolder) convertView.getTag();

            if (holder.getLayoutId() != dataSource.getChildCount(position)) {
                holder = dataSource.newGroupView(position, inflater);
                holder.bind(dataSource.getItemData(position));
                convertView = holder.getView();
            } else {
                holder.bind(dataSource.getItemData(position));
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.getItem(position);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return dataSource.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return dataSource.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return dataSource.getSections();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
         if (convertView == null) {
            holder = dataSource.newChildView(position, inflater);
            holder.bind(dataSource.getItem(position));
            convertView = holder.getView();
        } else {
            // The tag holds the ItemHolder set in its constructor.
            holder = (ItemHolder) convertView.getTag();

            // Reuse happens only when the holder's layout id equals getItemType(position). Item
            // types must therefore be layout ids: a mismatch such as a recycled header row used
            // for a child row inflates a new holder.
            if (holder.getLayoutId() != dataSource.getItemType(position)) {
                holder = dataSource.newChildView(position, inflater);
                holder.bind(dataSource.getItem(position));
                convertView = holder.getView();
            } else {
                holder.bind(dataSource.getItem(position));
            }
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with the same group id share one sticky header.
        return dataSource.getGroupId(position);
    }

    public void setDataSource(SectionedDataSource dataSource) {
        this.dataSource = dataSource;
        // Tells the list and any registered observers to re-query; this also clears the load-more
        // state through the list's data observer.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids are not stable across data changes.
        return position;
    }
}
