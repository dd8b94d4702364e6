package com.xp.browser.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Download file names (no path or reserved characters) and the sizes and dates shown with them.
 */
public class FileNameValidator {

    private static final String RESERVED = "\\/:*?\"<>|";

    public static boolean isValid(String name) {
        if (name == null || name.trim().length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            if (RESERVED.indexOf(name.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isInvalid(String name) {
        return !isValid(name);
    }

    /** 1023 B, 1.5 KB, 2.0 MB, 1.2 GB. */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    public static boolean isCurrentYear(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }
}
