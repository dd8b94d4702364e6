/*
 * Formats times and counts for display: formatDescriptionTime parses a timestamp string,
 * optionally ISO-style with T and Z, into a Date, and getRelativeTime turns its age into a Chinese
 * phrase for seconds, minutes, hours, yesterday, days, months or years ago. formatNow prints the
 * current time, and formatWordCount shortens word counts. Parsing and formatting share one
 * SimpleDateFormat whose pattern and zone are reset before each use.
 */
package novel.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * 时间工具类
 */
public class RelativeTimeUtils {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private static final long ONE_MINUTE_MILLIS = 60 * 1000L;
    private static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    private static final long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;
    private static final long ONE_WEEK_MILLIS = 7 * ONE_DAY_MILLIS;
    
    private final static String SECOND_AGO = "秒前";
    private final static String MINUTE_AGO = "分钟前";
    private final static String HOUR_AGO = "小时前";
    private final static String DAY_AGO = "天前";
    private final static String MONTH_AGO = "月前";
    private final static String YEAR_AGO = "年前";

    /**
     * Shared by formatNow and formatDescriptionTime; each sets pattern and time zone right before
     * formatting or parsing, because the other may have left different ones.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat();

    /**
     * 日期格式标准化：去掉 "T" 和 "Z"
     */
    public static String normalizeIso(String dateTime) {
        // Every "T" and "Z" is stripped, not just the separator and suffix. Callers that parse the
        // result must pick the time zone from the original text.
        return dateTime.replaceAll("T", " ").replaceAll("Z", "");
    }

    public static String formatNow(String datetimePattern) {
        if (datetimePattern == null || datetimePattern.trim().equals("")) {
            dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss.SSS");
        } else {
            dateFormat.applyPattern(datetimePattern);
        }
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(new Date());
    }

    public static String formatDescriptionTime(String dateTime){
        if(TextUtils.isEmpty(dateTime)){
            return "";
        }
        dateFormat.applyPattern(DATE_TIME_PATTERN);
        // The zone is chosen before normalizeIso removes the trailing Z: a Z suffix means UTC,
        // otherwise the text is read in the device's default zone.
        dateFormat.setTimeZone(dateTime.endsWith("Z") ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        try {
            // The pattern expects milliseconds, so text without them fails; any parse failure is
            // logged and returns an empty string.
            Date date = dateFormat.parse(normalizeIso(dateTime));
            return getRelativeTime(date);
        } catch (Exception e) {
            Timber.d("getDescriptionTimeFromDateString: "+e);
            return "";
        }
    }

    /**
     * The conversions chain through each other with integer division, truncating at every step; a
     * month counts as 30 days and a year as 12 such months.
     */
    private static long toDays(long millis) {
        return toHours(millis) / 24L;
    }

    private static long toHours(long millis) {
        return toMinutes(millis) / 60L;
    }

    private static long toMinutes(long millis) {
        return toSeconds(millis) / 60L;
    }

    private static long toSeconds(long millis) {
        return millis / 1000L;
    }

    private static long toMonths(long millis) {
        return toDays(millis) / 30L;
    }

    private static long toYears(long millis) {
        return toMonths(millis) / 12L;
    }

    public static String getRelativeTime(Date ago) {
        Date now = new Date();
        // Positive when ago is in the past; a future date gives a negative interval, which the
        // first branch clamps to 1秒前.
        long interval = (now.getTime() - ago.getTime());

        StringBuilder time;
        if (interval < ONE_MINUTE_MILLIS) {
            interval = toSeconds(interval);
            interval = (interval <= 0 ? 1: interval);
            time = new StringBuilder();
            time.append(interval).append(SECOND_AGO);
        } else if (interval < ONE_HOUR_MILLIS * 3 / 4) {
            interval = toMinutes(interval);
            interval = (interval <= 0 ? 1: interval);
            time = new StringBuilder();
            time.append(interval).append(MINUTE_AGO);
        } else if (interval < ONE_DAY_MILLIS) {
            interval = toHours(interval);
            interval = (interval <= 0 ? 1: interval);
            time = new StringBuilder();
            time.append(interval).append(HOUR_AGO);
        } else if(interval < 2 * ONE_DAY_MILLIS) {
            time = new StringBuilder("昨天");
        } else if (interval < 30 * ONE_DAY_MILLIS) {
            interval = toDays(interval);
            interval = (interval <= 0 ? 1: interval);
            time = new StringBuilder();
            time.append(interval).append(DAY_AGO);
        } else if (interval < 336 * ONE_DAY_MILLIS) {
            interval = toMonths(interval);
            interval = (interval <= 0 ? 1: interval);
            time = new StringBuilder();
            time.append(interval).append(MONTH_AGO);
        } else {
            interval = toYears(interval);
            interval = (interval <= 0 ? 1: interval);
            time = new StringBuilder();
            time.append(interval).append(YEAR_AGO);
        }
        return time.toString();
    }

    public static String formatWordCount(int wordCountInt){
        if(wordCountInt/10000 >0){
            // Adding 0.5 before the int cast rounds to the nearest unit: 15000 gives 2万字, 2600
            // gives 3千字, and counts under 1000 print unchanged.
            return (int)(wordCountInt/10000f+0.5) + "万字";
        }else if (wordCountInt/1000>0){
            return (int)(wordCountInt/1000f+0.5) + "千字";
        }else {
            return wordCountInt + "字";
        }
    }
}
