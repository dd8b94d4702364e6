/*
 * Converts Unix timestamps into display text and computes day-start boundaries in the device's
 * default time zone. formatData and getStringDate format a single instant, and the start-time
 * methods return millisecond marks built with Calendar. testPassedTime combines them: it compares
 * a timestamp with today's midnight and then either prints the date or a relative age taken from
 * string resources.
 */
package com.news.sdk.utils;

import android.content.Context;

import com.news.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间相关的工具函数
 *
 */
public class TimeHelper {
    private static final long YEAR_SECONDS = 60 * 60 * 24 * 365;
    private static final long DAY_SECONDS = 60 * 60 * 24;
    private static final long HOUR_SECONDS = 60 * 60;
    private static final long MINUTE_SECONDS = 60;

    /**
     * 格式化日期
     *
     * @param format    格式化日期的模版
     * @param timestamp unix时间戳,精确到秒
     * @return
     */
    public static String formatData(String format, long timestamp) {
        // Zero means no timestamp and yields an empty string instead of the epoch.
        if (0 == timestamp) {
            return "";
        }

        Date date = new Date(timestamp * 1000L);
        // A new formatter is made on each call, in the default locale and time zone, so nothing is
        // shared between threads.
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * 获取当月第一天的时间戳
     *
     * @return 返回时间戳(单位：毫秒)
     */

    public static long getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTimeInMillis();

    }

    /**
     * 获取时间
     *
     * @param timestamp  时间戳
     * @param isSeconds  是否是秒
     * @return
     */
    public static String getStringDate(long timestamp, boolean isSeconds) {

        if (isSeconds) {
            timestamp = timestamp * 1000;
        }
        Date date = new Date(timestamp);
        SimpleDateFormat dateFormater = new SimpleDateFormat("MM-dd HH:mm");

        return dateFormater.format(date);
    }

    /**
     * 获取今日0时开始的时间戳
     *
     * @return 返回时间戳(单位：毫秒)
     */
    public static long getTodayStartTime() {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Milliseconds are cleared too, so the result is exactly midnight of the current day.
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();

    }

    /**
     * 获取6天前0时的时间戳
     * 
     * @return
     */
    public static long getWeekBefore() {
        // 获得当前时间
        Calendar calendar = Calendar.getInstance();
        // 将时间减去6天
        calendar.add(Calendar.DATE, -6);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();

    }

    /**
     * 获取昨日0时开始的时间戳
     *
     * @return 返回时间戳(单位：毫秒)
     */
    public static long getYesterdayStartTime() {
        Calendar calendar = Calendar.getInstance();

        // The day is moved first and the clock cleared afterwards, so Calendar handles any month
        // or year rollover.
        calendar.add(Calendar.DATE, -1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();

    }

    /**
     * 判断时间戳类型
     *
     * @param context
     * @param timestamp 时间戳
     * @return   * 如果是今天以前的返回时间
     * 今天时间戳（毫秒或秒） 距离现在的时间间隔
     */

    public static String testPassedTime(Context context, long timestamp) {
        String digits = String.valueOf(timestamp);
        boolean isSeconds = false;
        // A 10-digit value is taken as seconds; any other length, 13 included, is treated as
        // milliseconds.
        if (digits.length() == 10) {
            isSeconds = true;
        } else if (digits.length() == 13) {

        }

        // Anything before today's midnight gets the absolute MM-dd HH:mm text; timestamps from
        // today or later get a relative age.
        if ((isSeconds ? timestamp * 1000 : timestamp) < getTodayStartTime()) {
            return getStringDate(timestamp, isSeconds);

        } else {
            try {
                // 时间戳有秒与毫秒两种，统一换算为秒计算
                long time = System.currentTimeMillis() / 1000;
                long offset = time;
                // Both sides are now whole seconds; a millisecond input is truncated by the
                // division.
                offset -= isSeconds ? timestamp : timestamp / 1000;

                // 把秒数分别转换为月，天，小时，分钟
                long month = offset / DAY_SECONDS * 30;
                long day = offset / DAY_SECONDS;
                // Example: an offset of 5400 seconds gives day 0, hour (5400 - 0) / 3600 = 1 and
                // minute (5400 - 3600) / 60 = 30, so the hour string is used with 1.
                long hour = (offset - day * DAY_SECONDS) / HOUR_SECONDS;
                long minute = (offset - day * DAY_SECONDS - hour
                        * HOUR_SECONDS)
                        / MINUTE_SECONDS;

                if (month > 0) {
                    return String.format(context.getResources().getString(R.string.ss_pattern_time_mouth), month);
                }
                if (day > 0) {
                    return String.format(context.getResources().getString(R.string.ss_pattern_time_day), day);
                }
                if (hour > 0) {
                    return String.format(context.getResources().getString(R.string.ss_pattern_time_hour), hour);
                }
                return String.format(context.getResources().getString(R.string.ss_pattern_time_minute), minute);

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
        // Reached only when formatting threw, for instance when a resource lookup failed.
        return "";
    }
}
