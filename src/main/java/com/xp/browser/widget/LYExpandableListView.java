/*
 * ExpandableListView with a long-click callback that reports group and child positions. Setting a
 * listener installs an item long-click handler that turns the flat list position into group and
 * child indices by walking the adapter's groups, counting children only for expanded groups. The
 * listener is called only when the press lands on a child row.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class LYExpandableListView extends ExpandableListView {
    private OnChildLongClickListener onChildLongClickListener;
    public LYExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LYExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LYExpandableListView(Context context) {
        super(context);
    }

    public void setOnChildLongClickListener(OnChildLongClickListener onChildLongClickListener) {
        // When a previous listener is replaced by null, the view-level long-click listener is
        // cleared; the installed item handler then returns false because it checks the field.
        OnChildLongClickListener temp = this.onChildLongClickListener;
        this.onChildLongClickListener = onChildLongClickListener;
        if (this.onChildLongClickListener != null) {
            // A new handler is installed on each non-null call.
            setOnItemLongClickListener(new ChildLongClickListener());
        } else {
            if (temp != null) {
                setOnLongClickListener(null);
            }
        }
    }

    private class ChildLongClickListener implements OnItemLongClickListener {
        private int groupIndex;
        private int childIndex;
        /**
         * The walk starts with the whole flat position as the remaining count.
         */
        private void setPosition(int packedPosition) {
            groupIndex = 0;
            childIndex = packedPosition;
        }
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int packedPosition, long id) {
            if (onChildLongClickListener == null) {
                return false;
            }
            setPosition(packedPosition);
            expandToPosition();
            return dispatchLongClick(parent, view, id);
        }

        /**
         * Converts the flat list position into a group index and a child index.
         */
        private void expandToPosition() {
            ExpandableListAdapter adapter = getExpandableListAdapter();
            // Each group row uses one position, then its visible children. Example: group 0
            // expanded with 3 children, position 2: at i=0 childIndex drops to 1, 3 > 1, so it
            // stops at group 0, child 1. Position 4 with one more group: i=0 leaves 0, i=1 gives
            // -1, meaning group 1's header.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                groupIndex = i;
                childIndex--;
                if (childIndex < 0) {
                    break;
                }
                int groupChildCount = 0;
                if (isGroupExpanded(i)) {
                    groupChildCount = adapter.getChildrenCount(i);
                }
                if (groupChildCount > childIndex) {
                    break;
                }
                childIndex -= groupChildCount;
            }
        }
        private boolean dispatchLongClick(AdapterView<?> parent, View view, long id) {
            // A negative child index means the press hit a group header; it counts as handled
            // (true) without calling the listener.
            if (childIndex >= 0) {
                return onChildLongClickListener.onChildLongClick(parent, view, groupIndex, childIndex, id);
            }
            return true;
        }
    }
    /**
     * Receives the group and child indices computed from the flat position, together with the
     * adapter view, row view and row id.
     */
    public interface OnChildLongClickListener {
        boolean onChildLongClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id);
    }
}
