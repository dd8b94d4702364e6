/*
 * Registered on the relation wheel. RelationSureListener reads the selected index from the wheel
 * itself when the user confirms.
 */
package com.x.mvp.widget.dateselectdialog;

import com.x.mvp.widget.dateselector.view.WheelView;

class RelationChangeListener implements WheelView.OnSelectListener {
    final RelationSelectDialog owner;

    RelationChangeListener(RelationSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int selectedIndex, String item) {
    }
}
