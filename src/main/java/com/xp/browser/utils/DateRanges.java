package com.xp.browser.utils;

import java.util.Calendar;

/**
 * Time windows of the history lists (milliseconds): today, the six days before it, and the month
 * before those; rangeEnd is now.
 */
public class DateRanges {

    private static final int OLDER_DAYS = 7;
    private static final int EARLIEST_DAYS = 30;

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The time stored as the last quit: now. */
    public static long host() {
        return getCurrentTime();
    }

    public static long rangeEnd() {
        return getCurrentTime();
    }

    private static long startOfDay(int daysBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -daysBack);
        return calendar.getTimeInMillis();
    }

    public static long recentStart() {
        return startOfDay(0);
    }

    public static long olderStart() {
        return startOfDay(OLDER_DAYS - 1);
    }

    public static long earliestStart() {
        return startOfDay(EARLIEST_DAYS);
    }
}
