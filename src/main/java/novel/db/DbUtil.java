/*
 * Turns a Date into a per-day key: the epoch millis of 12:12:12 local time on that calendar day,
 * or -1 for null.
 */
package novel.db;

import java.util.Date;

public class DbUtil {
    public static long createDate(Date date) {
        if (date == null) {
            return -1L;
        }
        return  new Date(date.getYear(), date.getMonth(), date.getDate(), 12, 12, 12).getTime();
    }
}
