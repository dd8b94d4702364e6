/*
 * Shows a dialog with year, month and day wheels, where year index 0 means 1980.
 * CalendarYearListener and CalendarMonthListener write the picked values into the package-visible
 * year and month fields, then refill the day wheel from DayUtils.getDays. Both listeners read both
 * fields, so they rely on showDate having seeded them; before that, both fields hold 0. The
 * buttons go through CalendarCancelListener and CalendarSureListener, which read the wheels and
 * the listener field directly.
 */
package com.x.mvp.widget.dateselectdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.x.mvp.R;
import com.x.mvp.widget.dateselector.view.DayUtils;
import com.x.mvp.widget.dateselector.view.WheelView;

/**
 * 星历日期选择组件，从1980年开始
 */
public class CalendarDateDialog extends BaseDialog {


    private View dialogView;
    WheelView yearWheel;// 年份
    WheelView monthWheel;//月份
    WheelView dayWheel;// 天数
    int year;
    int month;
    CalendarDateListener listener;


    public CalendarDateDialog(Context context) {
        this.context = context;
        initDialog();
    }

    /**
     * Returns early once the dialog exists, so the views and listeners are created only once.
     */
    private void initDialog() {
        if (dialog != null) {
            return;
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_select_date, null);
        yearWheel = dialogView.findViewById(R.id.select_date_wheel_year_wheel);
        monthWheel = dialogView.findViewById(R.id.select_date_month_wheel);
        dayWheel = dialogView.findViewById(R.id.select_date_day_wheel);
        yearWheel.setWheelStyle(3);
        yearWheel.setOnSelectListener(new CalendarYearListener(this));
        monthWheel.setWheelStyle(4);
        monthWheel.setOnSelectListener(new CalendarMonthListener(this));
        dayWheel.setWheelStyle(5);
        Button cancel = dialogView.findViewById(R.id.select_date_cancel);
        cancel.setOnClickListener(new CalendarCancelListener(this));
        Button sure = dialogView.findViewById(R.id.select_date_sure);
        sure.setOnClickListener(new CalendarSureListener(this));
        dialog = new Dialog(context, R.style.quick_dialog);
        configWindow();
        dialog.setContentView(dialogView);
    }


    /**
     * Acts only while the dialog exists and is hidden, and the month argument is 0-based. Example:
     * showDate(1990, 4, 15) stores month 5, loads the days of May 1990, and selects year index 10,
     * month index 4 and day index 14.
     */
    public void showDate(int year, int month, int day) {
        if (dialog != null && !dialog.isShowing()) {
            // Kept as the wheels' listeners keep them: full year, 1-based month.
            this.year = year;
            this.month = month + 1;
            // The day list is rebuilt before the day index is set, so the index refers to this
            // year and month.
            dayWheel.setWheelItemList(DayUtils.getDays(year, this.month));
            yearWheel.setCurrentItem(year-1980);
            monthWheel.setCurrentItem(month);
            dayWheel.setCurrentItem(day-1);
            dialog.show();
        }
    }

    public CalendarDateDialog(Context context, CalendarDateListener listener) {
        this.context = context;
        this.listener = listener;
        initDialog();
    }

    public void setListener(CalendarDateListener listener) {
        this.listener = listener;
    }

    public interface CalendarDateListener {
        /**
         * 点击确定按钮后的回调，当返回值为false时，自动关闭对话框，反之则不处理，需要自行调用 dismiss
         */
        boolean onDateSelected(int year, int month, int day,long timeMillis);

        /**
         * Uses the same rule as onDateSelected: returning false dismisses the dialog, and
         * returning true leaves it showing.
         */
        boolean onCancel();
    }
}
