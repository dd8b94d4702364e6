/*
 * Shows two groups of downloads from DownloadController: in-progress items in group 0 and finished
 * items in group 1. The finished list is sorted newest first in place, and each item that starts a
 * new calendar day gets a date header keyed by its id, which getChildView shows above the row.
 * Checking is limited to the expanded group: getGroupView records it, isChildCheckable and
 * isAllChecked read it, and the group box shows only on an expanded group. Child ids are download
 * ids, so checks follow items across reloads, and file-type icons are cached per id.
 */
package com.xp.browser.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.R;
import com.xp.browser.utils.FileIconUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.download.task.api.DownloadController;

public class DownloadMgrAdapter extends CheckableExpandableAdapter<DownloadInfo> {
    /**
     * These fields have no initializers, so the values buildDateHeaders sets while the superclass
     * constructor runs loadData survive; adding an initializer would overwrite them after that
     * call.
     */
    Map<Integer, String> dateHeaders;
    private SparseIntArray typeIconCache;
    /**
     * Set only when a group is drawn expanded and never cleared on collapse, so it names the last
     * group drawn expanded; it starts as NONE.
     */
    private int expandedGroup = CheckableExpandableAdapter.NONE;
    SimpleDateFormat shortDateFormat;
    SimpleDateFormat fullDateFormat;
    SimpleDateFormat yearFormat;

    public DownloadMgrAdapter(Context context) {
        super(context);
        getTypeIconCache();
    }

    /**
     * Only items with status 8 get headers. The first item always does; later ones do when their
     * succeed date, as a full year-month-day string, differs from the previous item's. Example:
     * items finished at 10:00 and 09:00 on one day share a single header.
     */
    private boolean needDateHeader(DownloadInfo prev, DownloadInfo item) {
        if (item.getStatus() != 8) {
            return false;
        }
        if (prev == null) {
            return true;
        }
        return !fullDateFormat.format(new Date(prev.getSucceedTime())).
                equals(fullDateFormat.format(new Date(item.getSucceedTime())));
    }

    private SparseIntArray getTypeIconCache() {
        if (typeIconCache == null) {
            typeIconCache = new SparseIntArray();
        }
        return typeIconCache;
    }

    /**
     * Formats are created together with the map on the first call. The list is sorted oldest first
     * with InfoComparator and then reversed, in place, so the caller's list ends newest first.
     * Example: finished today, earlier today, and in an earlier year give headers "今天", none, and
     * a full date. Any exception keeps the headers built so far.
     */
    public void buildDateHeaders(List<DownloadInfo> items) {
        if (dateHeaders == null) {
            dateHeaders = new HashMap<>();
            shortDateFormat = new SimpleDateFormat("MM月dd日");
            fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            yearFormat = new SimpleDateFormat("yyyy");
        }
        try {
            dateHeaders.clear();

            Collections.sort(items, new InfoComparator());
            Collections.reverse(items);

            if (items != null) {
                for (int index = 0; index < items.size(); index++) {
                    DownloadInfo previous = index == 0 ? null : items.get(index - 1);
                    DownloadInfo current = items.get(index);
                    String header = dateHeaderOf(previous, current);
                    if (header != null) {
                        dateHeaders.put(current.getId(), header);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("");
        }

    }

    @Override
    protected void loadData() {
        // The finished list goes through buildDateHeaders before being added; because the sort is
        // in place, group 1 shows it newest first. Group order is fixed: 0 in progress, 1
        // finished.
        List<DownloadInfo> downloadingItems = DownloadController.getInstance().getDownloadingList();
        List<DownloadInfo> finishedItems = DownloadController.getInstance().getFinishedList();

        data = new ArrayList<>(2);
        buildDateHeaders(finishedItems);
        data.add(downloadingItems);
        data.add(finishedItems);
    }

    @Override
    protected void loadGroupTitles() {
        groupTitles = context.getResources().getStringArray(R.array.download_gruop_titles);
    }

    /**
     * Only the expanded group counts, so CHECKED_ALL means every row of that group is checked,
     * while the base isNoneChecked still scans both groups.
     */
    @Override
    protected boolean isAllChecked() {
        for (int index = 0; index < getChildrenCount(expandedGroup); index++) {
            if (!isChildChecked(expandedGroup, index)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The download id serves as stable id and check key; a missing entry maps to NONE.
     */
    @Override
    public long getChildId(int group, int position) {
        DownloadInfo info = (data.get(group) == null) ? null : data.get(group).get(position);
        return (info == null) ? NONE : info.getId();
    }

    @Override
    protected boolean isChildCheckable(int group, int position) {
        return isCheckable() && isExpandedGroup(group);
    }

    /**
     * Items without a header entry pass null to setDatetimeText; a missing item also clears any
     * header left on a recycled view.
     */
    @Override
    @SuppressLint("InflateParams")
    public View getChildView(int group, int position, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        DownloadItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.download_child_listview_item, null);
            holder = new DownloadItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DownloadItemHolder) convertView.getTag();
        }

        DownloadInfo item = getItem(group, position);
        if (item != null) {
            int icon = getTypeIcon(item);
            holder.setDatetimeText(dateHeaders.get(item.getId()));
            holder.bind(item, icon);
            holder.setOptVisible(isChildCheckable(group, position));
            bindChildCheckBox(convertView, group, position);
        } else {
            holder.setDatetimeText(null);
        }
        return convertView;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getGroupView(int group, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recorded before the base method binds the group check box, so that binding and
        // bindGroupCount both see the current expanded group.
        setExpandedGroup(group, isExpanded);
        View view = super.getGroupView(group, isExpanded, convertView, parent);
        bindGroupCount(group, view, isExpanded);
        return view;
    }

    @Override
    protected boolean isGroupCheckable(int group, boolean isExpanded) {
        return isCheckable() && isExpanded && getChildrenCount(group) > 0;
    }

    public void clearDateHeaders() {
        dateHeaders.clear();
    }

    public List<DownloadInfo> getAllItems() {
        List<DownloadInfo> infos = new ArrayList<>();
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = 0; j < getChildrenCount(i); j++) {
                infos.add(getItem(i, j));
            }
        }
        return infos;
    }

    /**
     * Compares formatted year-month-day strings of the time and the current clock, so the day
     * boundary follows the format's default time zone.
     */
    private boolean isToday(long time) {
        return (fullDateFormat.format(new Date(time)).equals(fullDateFormat.format(new Date()))) ? true : false;

    }

    private boolean isThisYear(long time) {
        return (yearFormat.format(new Date(time)).equals(yearFormat.format(new Date()))) ? true : false;
    }

    public void reloadGroupTitles() {
        loadGroupTitles();
    }

    private void setExpandedGroup(int group, boolean isExpanded) {
        if (isExpanded) {
            expandedGroup = group;
        }
    }

    /**
     * Resolves the icon from the local path once per id and keeps it; NONE marks an id not yet
     * cached.
     */
    private int getTypeIcon(DownloadInfo item) {
        getTypeIconCache();
        int iconRes = typeIconCache.get(item.getId(), CheckableExpandableAdapter.NONE);
        if (CheckableExpandableAdapter.NONE == iconRes) {
            iconRes = FileIconUtils.getIconRes(item.getLocalPath());
            typeIconCache.put(item.getId(), iconRes);
        }
        return iconRes;
    }

    /**
     * Headered items from today read "今天", other dates in the current year use the month-day
     * format, older ones the full date format.
     */
    private String dateHeaderOf(DownloadInfo prev, DownloadInfo item) {
        if (!needDateHeader(prev, item)) {
            return null;
        }
        if (isToday(item.getSucceedTime())) {
            return "今天";
        }
        return isThisYear(item.getSucceedTime()) ?
                shortDateFormat.format(new Date(item.getSucceedTime())) :
                fullDateFormat.format(new Date(item.getSucceedTime()));
    }

    /**
     * The count and the group check box take turns: the count hides while the group is checkable
     * and otherwise shows the child number, e.g. "3" for a collapsed group of three.
     */
    private void bindGroupCount(int group, View view, boolean isExpanded) {
        TextView groupCount = view.findViewById(R.id.child_count);
        if (isGroupCheckable(group, isExpanded)) {
            groupCount.setVisibility(View.GONE);
        } else {
            groupCount.setVisibility(View.VISIBLE);
            groupCount.setText(getChildrenCount(group) + "");
        }
    }

    private boolean isExpandedGroup(int group) {
        return group == expandedGroup;
    }

    @Override
    protected int getGroupLayout() {
        return R.layout.download_group_listview_item;
    }

    /**
     * Orders by succeed time, oldest first. Null entries order before all others, and equal
     * times give 0.
     */
    public static class InfoComparator implements Comparator<DownloadInfo>, Serializable {
        @Override
        public int compare(DownloadInfo lhs, DownloadInfo rhs) {
            if (lhs == rhs) {
                return 0;
            }
            if (lhs == null) {
                return -1;
            }
            if (rhs == null) {
                return 1;
            }
            return (lhs.getSucceedTime() < rhs.getSucceedTime()) ? -1
                    : (lhs.getSucceedTime() == rhs.getSucceedTime()) ? 0 : 1;
        }
    }
}
