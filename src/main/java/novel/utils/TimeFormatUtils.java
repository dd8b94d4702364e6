/*
 * Converts between Unix-second timestamps, several date string layouts and display strings for
 * chat times and durations. The shared formatters are static, and only the ISO one is pinned to
 * UTC, so the other patterns read and write device-local time. The millis parsers return 0 for
 * empty or unparseable text, and the string helpers return an empty string for empty input.
 */
package novel.utils;

import android.text.TextUtils;

import com.x.mvp.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatUtils {
    final static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    final static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd");
    final static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    static {
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static String formatTimestamp(String unixTime) {
        if (TextUtils.isEmpty(unixTime)) {
            return "";
        }
        // Expects seconds as digits; text that is not a number throws NumberFormatException, which
        // is not caught here.
        long unix = Long.parseLong(unixTime);
        return formatChatTime(unix);
    }

    public static String formatRelativeTimestamp(String unixTime) {
        if (TextUtils.isEmpty(unixTime)) {
            return "";
        }
        long unix = Long.parseLong(unixTime);
        return formatRelativeTime(unix);
    }

    public static String isoToDateString(String isoTime) {
        try {
            // isoFormat reads the text as UTC, so DateUtils receives an absolute instant; a
            // ParseException yields an empty string.
            return DateUtils.getSdfYyyymmdd(isoFormat.parse(isoTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatMonthDay(long unixSeconds) {
        // Input is seconds, scaled to milliseconds for Date; the 1000L keeps the product in long
        // arithmetic.
        return monthDayFormat.format(new Date(unixSeconds * 1000L));
    }

    public static long parseDateTimeToMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return dateTimeFormat.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long parseCompactDateToMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return compactDateFormat.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long parseIsoToMillis(String isoTime) {
        if (TextUtils.isEmpty(isoTime)) {
            return 0;
        }
        try {
            return isoFormat.parse(isoTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String formatChatTime(long unixSeconds) {
        // Converts seconds to milliseconds; the result is always month-day plus hour:minute, two
        // spaces apart, whatever the distance from now.
        long curTime = unixSeconds *= 1000L;
        long now = System.currentTimeMillis();
        Date dayNow = new Date(now);

        int hour = 3600 * dayNow.getHours();
        int min = 60 * dayNow.getMinutes();
        int sec = dayNow.getSeconds();
        Date da = new Date(curTime);
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");

        SimpleDateFormat timeFormater = new SimpleDateFormat("MM-dd");
        String time = timeFormater.format(new Date(curTime));

        return time + "  " + fmt.format(da);
    }

    public static String normalizeTimestamp(long timestamp) {
        String sign = timestamp + "";
        SimpleDateFormat dateFormat;
        String result;
        // The raw value is treated as epoch milliseconds, not seconds, unlike the other formatters
        // here.
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");

        try {
            result = dateFormat.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
            result = "2019.5.23 13:12:14";
        }
        return result;
    }

    /**
     * Formats as "今天", "昨天" or "前天" plus HH:mm, otherwise MM-dd plus HH:mm.
     */
    public static String formatRelativeTime(long unixSeconds) {
        long curTime = unixSeconds *= 1000L;
        long now = System.currentTimeMillis();
        Date dayNow = new Date(now);

        Date date = new Date(curTime);
        int hour = 3600 * dayNow.getHours();
        int min = 60 * dayNow.getMinutes();
        int sec = dayNow.getSeconds();
        // Seconds elapsed since local midnight, e.g. 10:00 gives 36000, so now - past * 1000 marks
        // the start of today.
        int past = hour + min + sec;
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");

        if (curTime >= now - past * 1000) {
            return "今天  " + fmt.format(date);
        } else if (curTime >= now - (past + 86400) * 1000) {
            return "昨天  " + fmt.format(date);
        } else if (curTime >= now - (past + 2 * 86400) * 1000) {
            return "前天  " + fmt.format(date);
        } else {
            return new SimpleDateFormat("MM-dd").format(new Date(curTime)) + "  " + fmt.format(date);
        }
    }

    public static String formatDuration(int durationSeconds) {
        int hour = 0;
        int min = 0;
        // Leftover seconds are dropped: 3725 gives hour 1, remainder 125 and min 2, so 1时2分; 3630
        // leaves a remainder under 60 and keeps min at 0.
        if (durationSeconds >= 3600) {
            hour = durationSeconds / 3600;
            if (durationSeconds % 3600 != 0) {
                if (durationSeconds % 3600 >= 60) {
                    min = durationSeconds % 3600 / 60;
                    int second = durationSeconds % 3600 % 60;
                }
            }
        } else {
            // Below an hour only minutes are shown, so 59 seconds formats as 0分.
            min = durationSeconds / 60;
            int second = durationSeconds % 60;
        }

        if (hour == 0) {
            return min + "分";
        } else {
            return hour + "时" + min + "分";
        }

    }
}
