/*
 * Four shared duration constants that rise from tiny to long: 180, 250, 500 and 1000.
 */
package com.xp.browser.utils;

public class DurationConstants {

    /**
     * 超短时长
     */
    public static final int DURATION_TINY = 180;

    /**
     * 短时长
     */
    public static final int DURATION_SHORT = 250;

    /**
     * 中等时长
     */
    public static final int DURATION_MEDIUM = 500;

    /**
     * 长时长
     */
    public static final int DURATION_LONG = 1000;
}
