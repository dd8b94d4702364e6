/*
 * Refills the owner's third wheel with the shared dataProvider's getAreas list for the item picked
 * on the second wheel.
 */
package com.x.mvp.widget.dateselectdialog;

import com.x.mvp.widget.dateselector.view.WheelView;

class MonthSelectListener implements WheelView.OnSelectListener {
    final DateSelectDialog owner;

    MonthSelectListener(DateSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int selectedIndex, String item) {
        owner.dayWheel.setWheelItemList(DateSelectDialog.dataProvider.getAreas(item));
    }
}
