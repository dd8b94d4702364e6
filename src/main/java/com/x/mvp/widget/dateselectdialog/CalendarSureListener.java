/*
 * On confirm, reads the three wheels and builds a Calendar for that date. It passes the date and
 * its milliseconds to the listener, and dismisses the dialog when there is no listener or the
 * listener returns false.
 */
package com.x.mvp.widget.dateselectdialog;

import android.view.View;

import java.util.Calendar;

class CalendarSureListener implements View.OnClickListener {
    final CalendarDateDialog owner;

    CalendarSureListener(CalendarDateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int year = 1980 + owner.yearWheel.getCurrentItem();
        // Stays 0-based to match Calendar.MONTH, so January is passed as 0.
        int month = owner.monthWheel.getCurrentItem();
        int day = 1 + owner.dayWheel.getCurrentItem();
        int dayCount=owner.dayWheel.getItemCount();
        // An index past the list wraps around: with 30 items, index 30 gives day 31, which becomes
        // 1.
        if(day>dayCount){
            day-=dayCount;
        }
        // Other fields are not cleared, so timeMillis carries the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        long timeMillis = calendar.getTimeInMillis();
        if (owner.listener != null) {
            if (!owner.listener.onDateSelected(year, month, day,timeMillis)) {
                owner.dialog.dismiss();
            }
        } else {
            owner.dialog.dismiss();
        }
    }
}
