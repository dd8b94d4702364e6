/*
 * When the first wheel changes, refills the second wheel with getCities for the picked item, then
 * refills the third wheel with getAreas for the second wheel's current item.
 */
package com.x.mvp.widget.dateselectdialog;

import com.x.mvp.widget.dateselector.view.WheelView;

class YearSelectListener implements WheelView.OnSelectListener {
    final DateSelectDialog owner;

    YearSelectListener(DateSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int selectedIndex, String item) {
        owner.monthWheel.setWheelItemList(DateSelectDialog.dataProvider.getCities(item));
        // Resets the second wheel to its first entry only if the new list is non-empty, so the
        // third wheel follows that entry.
        if (DateSelectDialog.dataProvider.getCities(item).size() > 0) {
            owner.monthWheel.setCurrentItem(0);
        }
        owner.dayWheel.setWheelItemList(DateSelectDialog.dataProvider.getAreas(owner.monthWheel.getCurrentItemStr()));
    }
}
