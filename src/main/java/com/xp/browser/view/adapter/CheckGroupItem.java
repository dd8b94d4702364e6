/*
 * Abstract check row in an expandable list. Subclasses answer isChecked and isCheckVisible by
 * asking the adapter. bindCheckBox copies that state onto the CheckBox and installs a
 * GroupCheckListener, so a user toggle reaches onCheckChanged and then the adapter.
 */
package com.xp.browser.view.adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * @ClassName: CheckGroupItem
 * @Description: an item with a check box in a checkable expandable list
 */
public abstract class CheckGroupItem {

    protected CheckableExpandableAdapter<?> adapter;
    protected int groupPosition;
    protected CheckBox checkBox;
    /**
     * Stays -1 unless a subclass sets a child index, as ChildCheckItem does.
     */
    protected int childIndex = -1;

    public CheckGroupItem(CheckableExpandableAdapter<?> adapter,
                          CheckBox checkBox, int groupPosition) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.groupPosition = groupPosition;
    }

    protected int getChildCount() {
        return this.adapter.getChildrenCount(groupPosition);
    }

    public final void bindCheckBox() {
        // The old listener is removed first, so the setChecked call below does not report a change
        // the user never made.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setVisibility(isCheckVisible() ? View.VISIBLE : View.GONE);
        checkBox.setChecked(isChecked());
        checkBox.setOnCheckedChangeListener(new GroupCheckListener(this));
    }

    protected abstract void onCheckChanged(boolean isChecked);

    public abstract boolean isChecked();

    public abstract boolean isCheckVisible();

}
