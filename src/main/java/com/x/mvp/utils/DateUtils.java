/*
 * Formats a Date as year, month and day joined by hyphens, using the default locale.
 */
package com.x.mvp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** The date as yyyy-MM-dd. */
    public static String getSdfYyyymmdd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
