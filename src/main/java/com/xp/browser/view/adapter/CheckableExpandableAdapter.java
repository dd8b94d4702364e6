/*
 * Base adapter for an expandable list whose children can be checked, with checks kept per group in
 * a SparseBooleanArray keyed by child id. Subclasses supply group titles, child data and the group
 * layout, and the constructor loads them in that order before sizing the check arrays to the group
 * count. Each check change goes through setChildCheckedState and then updateCheckState, which
 * works out none, part or all checked and passes that state to the listener. Switching checkable
 * mode on or off drops every check. Check boxes in rows are bound through CheckBoxSelectItem and
 * ChildCheckItem.
 */
package com.xp.browser.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckableExpandableAdapter<D> extends BaseExpandableListAdapter {
    /**
     * Sentinel for "no value": DownloadMgrAdapter uses it for an unset expanded group, a missing
     * child id and an icon not yet cached.
     */
    public static final int NONE = -1;

    private static final int GROUP_CHECK_BOX_ID = R.id.ids_group_check_box;
    private static final int CHILD_CHECK_BOX_ID = R.id.ids_child_check_box;

    private MultiCheckedRecord.OnCheckedStateListener checkListener;
    /**
     * Last state passed to the listener; null after a reset or after a new listener is set.
     */
    private MultiCheckedRecord.MultiCheckedState checkState;

    /**
     * Outer key is the group index and inner key is the value of getChildId. A subclass that
     * returns item ids keeps a check on the same item when its position changes, while with the
     * base ids (positions) a check stays with the position.
     */
    private SparseArray<SparseBooleanArray> checkedStates;

    private boolean checkable;

    protected Context context;
    protected List<List<D>> data;
    protected String[] groupTitles;
    protected LayoutInflater inflater;

    /**
     * Order matters: attach sets context and inflater, which subclass loaders may use
     * (DownloadMgrAdapter reads resources through context), and resetCheckStates needs the group
     * count that loadGroupTitles sets.
     */
    public CheckableExpandableAdapter(Context context) {
        attach(context);
        loadGroupTitles();
        loadData();
        resetCheckStates();
    }

    private void attach(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Stores the check under the child's id rather than its position; append overwrites an
     * existing key. Nothing is reported here, so callers follow with updateCheckState.
     */
    private void setChildCheckedState(int group, int position, boolean isChecked) {
        int id = (int) getChildId(group, position);
        checkedStates.get(group).append(id, isChecked);
    }

    /**
     * With no listener nothing is computed. None is tested before all, so when there are no
     * children at all, where both scans return true, the state is CHECKED_NONE. Example: 2 of 3
     * children checked gives CHECKED_PART.
     */
    private void updateCheckState() {
        if (checkListener == null) {
            return;
        }
        MultiCheckedRecord.MultiCheckedState state = MultiCheckedRecord.MultiCheckedState.CHECKED_PART;
        if (isNoneChecked()) {
            state = MultiCheckedRecord.MultiCheckedState.CHECKED_NONE;
        } else if (isAllChecked()) {
            state = MultiCheckedRecord.MultiCheckedState.CHECKED_ALL;
        }
        notifyCheckState(state);
    }

    /**
     * Creates one empty array per current group. Groups that appear after a later title reload get
     * no array, and setGroupChecked returns early for them.
     */
    private void resetCheckStates() {
        checkedStates = new SparseArray<SparseBooleanArray>();
        for (int index = 0; index < getGroupCount(); index++) {
            checkedStates.append(index, new SparseBooleanArray());
        }
        checkState = null;
    }

    private boolean isNoneChecked() {
        for (int group = 0; group < getGroupCount(); group++) {
            for (int position = 0; position < getChildrenCount(group); position++) {
                if (isChildChecked(group, position)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void clearAll() {
        resetCheckStates();
    }

    protected abstract void loadGroupTitles();

    protected abstract void loadData();

    protected abstract int getGroupLayout();

    /**
     * A child never set reads as false, since SparseBooleanArray.get defaults to false for missing
     * keys.
     */
    public boolean isChildChecked(int group, int position) {
        int id = (int) getChildId(group, position);
        return checkedStates.get(group).get(id);
    }

    /**
     * Scans every group, so an empty adapter counts as all checked; subclasses may narrow the
     * scope, as DownloadMgrAdapter does.
     */
    protected boolean isAllChecked() {
        for (int group = 0; group < getGroupCount(); group++) {
            for (int position = 0; position < getChildrenCount(group); position++) {
                if (!isChildChecked(group, position)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean hasChildren() {
        for (int group = 0; group < getGroupCount(); group++) {
            if (getChildrenCount(group) > 0) {
                return true;
            }
        }
        return false;
    }

    @Deprecated
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getItem(groupPosition, childPosition);
    }

    /**
     * Position serves as id; with hasStableIds returning true this treats a child's position as
     * its identity, and it is also the check key.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * A null data list or a null group entry both count as zero children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (data == null) {
            return 0;
        }
        return (data.get(groupPosition) != null) ? data.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupTitles == null) {
            return null;
        }
        return groupTitles[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return (groupTitles != null) ? groupTitles.length : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Recycled views keep their holder in the tag, so the layout from getGroupLayout must contain
     * R.id.indicator and the title view. The indicator background follows the expansion state on
     * every bind, and the group check box is bound last.
     */
    @Override
    @SuppressLint("InflateParams")
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(getGroupLayout(), null);
            holder = new GroupViewHolder();
            holder.indicator = convertView.findViewById(R.id.indicator);
            holder.title = convertView.findViewById(R.id.ids_group_title_text);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (isExpanded) {
            holder.indicator.setBackgroundResource(R.drawable.expander_open_light);
        } else {
            holder.indicator.setBackgroundResource(R.drawable.expander_close_light);
        }

        holder.title.setText(groupTitles[groupPosition]);

        bindGroupCheckBox(convertView, groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reloads data without resetting checks, so existing checks stay under their ids.
     */
    public void refresh() {
        loadData();
        notifyDataSetChanged();
    }

    /**
     * Clears the group's array first so ids of children no longer present don't linger, then
     * writes the same value for every current child. A group with no array is ignored.
     */
    public void setGroupChecked(int group, boolean isChecked) {
        SparseBooleanArray states = checkedStates.get(group);
        if (states == null) {
            return;
        }
        states.clear();
        for (int position = 0; position < getChildrenCount(group); position++) {
            setChildCheckedState(group, position, isChecked);
        }
        updateCheckState();
    }

    /**
     * Single-child update for subclasses that also reports the resulting overall state.
     */
    protected void setChildCheckedAndRefresh(int group, int position, boolean isChecked) {
        setChildCheckedState(group, position, isChecked);
        updateCheckState();
    }

    /**
     * Base rule: every child is checkable exactly when the adapter is.
     */
    protected boolean isChildCheckable(int group, int position) {
        return checkable;
    }

    /**
     * Looks for the child box first and falls back to the group box, so one call serves both row
     * kinds.
     */
    private CheckBox findCheckBox(View view) {
        CheckBox childCheckBox = view.findViewById(CHILD_CHECK_BOX_ID);
        return (childCheckBox == null) ? (CheckBox) view.findViewById(GROUP_CHECK_BOX_ID) : childCheckBox;
    }

    /**
     * An unchanged value returns early so repeated calls keep the checks; a real change clears all
     * checks and redraws the rows.
     */
    public void setCheckable(boolean checkable) {
        if (this.checkable == checkable) {
            return;
        }
        this.checkable = checkable;
        clearAll();
        notifyDataSetChanged();
    }

    /**
     * Writes every child first and reports the state once at the end.
     */
    protected void setAllChecked(boolean isChecked) {
        for (int group = 0; group < getGroupCount(); group++) {
            for (int position = 0; position < getChildrenCount(group); position++) {
                setChildCheckedState(group, position, isChecked);
            }
        }
        updateCheckState();
    }

    /**
     * Base rule: checkable adapter and a non-empty group; subclasses may also use isExpanded, as
     * DownloadMgrAdapter does.
     */
    protected boolean isGroupCheckable(int group, boolean isExpanded) {
        return checkable && getChildrenCount(group) > 0;
    }

    /**
     * Flips only the box found by findCheckBox; this method does not touch the adapter's check
     * arrays.
     */
    public void toggleCheck(View view) {
        CheckBox checkBox = findCheckBox(view);
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * Walks data directly in group then child order, so results keep list order; data must already
     * be loaded.
     */
    public List<D> getCheckedItems() {
        List<D> checkedItems = new ArrayList<D>();
        for (int row = 0; row < data.size(); row++) {
            for (int col = 0; col < data.get(row).size(); col++) {
                if (isChildChecked(row, col)) {
                    checkedItems.add(data.get(row).get(col));
                }
            }
        }
        return checkedItems;
    }

    protected void bindGroupCheckBox(View view, int group, boolean isExpanded) {
        CheckBox checkBox = view.findViewById(GROUP_CHECK_BOX_ID);
        new CheckBoxSelectItem(this, checkBox, group, isExpanded).bindCheckBox();
    }

    protected void bindChildCheckBox(View view, int group, int position) {
        CheckBox checkBox = view.findViewById(CHILD_CHECK_BOX_ID);
        // The box ignores taps itself and changes only when code sets it, as toggleCheck does.
        checkBox.setClickable(false);
        new ChildCheckItem(this, checkBox, group, position).bindCheckBox();
    }

    protected void onChildChecked(int group, int position, boolean isChecked) {
    }

    /**
     * Returns null for missing data, no groups, an empty group, or a child index out of range, in
     * which case the exception is caught and printed.
     */
    public D getItem(int groupPosition, int childPosition) {
        if (data == null) {
            return null;
        }
        if (data.size() == 0) {
            return null;
        }
        if (data.get(groupPosition).size() == 0) {
            return null;
        }

        try {
            return data.get(groupPosition).get(childPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Records the new state and calls the listener every time, even when the state is unchanged;
     * callers ensure the listener is set.
     */
    private void notifyCheckState(MultiCheckedRecord.MultiCheckedState state) {
        MultiCheckedRecord.MultiCheckedState prevState = checkState;
        this.checkState = state;
        checkListener.onCheckedStateChanged(state);
    }

    public void setCheckListener(MultiCheckedRecord.OnCheckedStateListener listener) {
        this.checkListener = listener;
        this.checkState = null;
    }

    private class GroupViewHolder {
        private ImageView indicator;
        private TextView title;
    }
}
