/*
 * Formats the current moment with the given SimpleDateFormat pattern in the default locale,
 * building a new formatter on each call.
 */
package novel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
