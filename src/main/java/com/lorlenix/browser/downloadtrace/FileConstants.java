package com.lorlenix.browser.downloadtrace;

/**
 * Defines the static constant value of the file management function that can be used by all classes
 */
public abstract class FileConstants {
    /**
     * Tab key name
     */
    public static final String TAB_KEY = "TAB";
    /**
     * Root path
     */
    public static final String ROOT_SEPARATOR = "/";
    /**
     * SD card storage path
     */
    public static final String SD_CARD_PATH = "/sdcard";
    /**
     * Base directory key name
     */
    public static final String PREF_KEY_BASE_SD = "key_base_sd";
    /**
     * Key name for classification query criteria
     */
    public static final String PREF_KEY_SHOW_CATEGORY = "key_show_category";
}
