/*
 * Lists the day numbers of a month as strings, using the month's actual maximum from Calendar.
 */
package com.x.mvp.widget.dateselector.view;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The days of a month as texts "1".."28/29/30/31". */
public class DayUtils {

    /** month counts from 1. */
    public static List<String> getDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the year, month and day set next count.
        calendar.clear();
        // Calendar months count from 0, so month 2 becomes index 1 (February) and gives 28 or 29
        // entries, depending on the year.
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            list.add(String.valueOf(d));
        }
        return list;
    }
}
