/*
 * Shows CalendarDateDialog at a fixed date in a Robolectric activity, replaces its year wheel's
 * items with 1980 through 1993, and clicks the last year. The check is that the day wheel is
 * rebuilt for the month already shown, in the newly chosen year.
 */
package com.x.mvp.widget.dateselectdialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarDateDialogTest {

    /** Shown on 10 February 1992, turning only the year to 1993 leaves February's 28 days. */
    @Test
    public void turningOnlyTheYearKeepsTheShownMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarDateDialog dialog = new CalendarDateDialog(activity);
        dialog.yearWheel.setWheelItemList(Arrays.asList("1980", "1981", "1982", "1983", "1984", "1985",
                "1986", "1987", "1988", "1989", "1990", "1991", "1992", "1993"));
        dialog.showDate(1992, 1, 10);

        // Position 13 is "1993", the last item. 1993 is not a leap year, so February has 28 days,
        // where 1992 had 29.
        dialog.yearWheel.performItemClick(null, 13, 13);

        assertEquals(28, dialog.dayWheel.getItemCount());
    }
}
