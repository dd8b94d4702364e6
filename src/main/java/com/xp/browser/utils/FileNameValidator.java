package com.xp.browser.utils;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Checks of names typed for downloaded files, and the sizes and dates shown in the download list
 * and notifications.
 */
public class FileNameValidator {

    /** Characters a file name may not hold. */
    private static final String INVALID_CHARS = "\\/:*?\"<>|";
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** True when the name holds a character that no file name may hold. */
    public static boolean isInvalid(String name) {
        if (name == null) {
            return true;
        }
        for (int i = 0; i < name.length(); i++) {
            if (INVALID_CHARS.indexOf(name.charAt(i)) >= 0 || name.charAt(i) < 0x20) {
                return true;
            }
        }
        return false;
    }

    /** True when the name is blank once trimmed, so a name must still be typed. */
    public static boolean isValid(String name) {
        return name == null || name.trim().isEmpty();
    }

    /** 1536 gives "1.5 KB"; a negative size (unknown) gives "0 B". */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat(unit == 0 ? "0" : "0.#").format(value) + " " + UNITS[unit];
    }

    /** A speed in bytes per second, shown as a size ("120 KB"). */
    public static String formatSize(int bytes) {
        return formatFileSize(bytes);
    }

    public static boolean isCurrentYear(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }
}
