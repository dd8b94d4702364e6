/*
 * Stores the picked year as 1980 plus the wheel index, so index 20 gives 2000. It then refills the
 * day wheel for that year and the owner's current month.
 */
package com.x.mvp.widget.dateselectdialog;

import com.x.mvp.widget.dateselector.view.DayUtils;
import com.x.mvp.widget.dateselector.view.WheelView;

class CalendarYearListener implements WheelView.OnSelectListener {
    final CalendarDateDialog owner;

    CalendarYearListener(CalendarDateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int selectedIndex, String item) {
        owner.year = selectedIndex + 1980;
        owner.dayWheel.setWheelItemList(DayUtils.getDays(owner.year, owner.month));
    }
}
