/*
 * Parses numbers from strings without throwing, falling back to a fixed value, and formats floats
 * through shared DecimalFormat instances.
 */
package com.x.mvp.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 数字操作类,不会抛错
 */
public class ValueOfUtils {
    final static DecimalFormat decimalFormat = new DecimalFormat("0.00");
    final static DecimalFormat decimalFormatO = new DecimalFormat("0.0");

    /**
     * 从string中获取float数字
     */
    public static float floatValueOf(String valueStr) {
        if (TextUtils.isEmpty(valueStr)) return 0.0f;
        try {
            return Float.valueOf(valueStr);
        } catch (Throwable throwable) {

        }
        // Empty and unparseable text both give 0, so a caller cannot tell them apart from a real
        // "0".
        return 0.f;
    }

    public static String formatFloatOne(float f) {
        return decimalFormatO.format(f);
    }

    /**
     * float转百分比字符串
     */
    public static String formatFloatPrecent(float f) {
        // Scales by 100 before formatting with two decimals, e.g. 0.1234f gives "12.34%".
        return decimalFormat.format(f * 100) + "%";
    }

    public static int intValueOf(String valueStr) {
        if (TextUtils.isEmpty(valueStr)) return -1;
        try {
            return Integer.valueOf(valueStr);
        } catch (Throwable throwable) {

        }
        // This fallback -1 cannot be told apart from the result of parsing "-1".
        return -1;
    }
}
