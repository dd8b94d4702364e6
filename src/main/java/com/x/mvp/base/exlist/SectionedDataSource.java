/*
 * Data behind ExpandableStickyAdapter: counts, group ids, holder creation and section indexing.
 * getItemType must return the layout id of the holder that newChildView builds, because the
 * adapter reuses views by comparing the two.
 */
package com.x.mvp.base.exlist;

import android.view.LayoutInflater;
import android.widget.SectionIndexer;

/***
 * 数据源
 */
public interface SectionedDataSource extends SectionIndexer {
    int getGroupCount();

    long getGroupId(int groupPosition);

    ItemHolder newGroupView(int groupPosition, LayoutInflater inflater);

    int getChildCount(int groupPosition);

    ItemHolder newChildView(int position, LayoutInflater inflater);

    Object getItemData(int position);

    int getItemType(int position);

    Object getItem(int position);

    int size();
}
