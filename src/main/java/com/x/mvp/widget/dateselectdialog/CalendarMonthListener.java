/*
 * Keeps the owner's 1-based month in step with the month wheel. It then refills the day wheel with
 * DayUtils.getDays for the owner's current year and that month.
 */
package com.x.mvp.widget.dateselectdialog;

import com.x.mvp.widget.dateselector.view.DayUtils;
import com.x.mvp.widget.dateselector.view.WheelView;

class CalendarMonthListener implements WheelView.OnSelectListener {
    final CalendarDateDialog owner;

    CalendarMonthListener(CalendarDateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int selectedIndex, String item) {
        owner.month = selectedIndex + 1;
        owner.dayWheel.setWheelItemList(DayUtils.getDays(owner.year, owner.month));
    }
}
