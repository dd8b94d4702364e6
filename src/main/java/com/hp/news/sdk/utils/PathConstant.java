/*
 * Holds folder names that PreferanceUtil joins into the external-storage download path.
 */
package com.hp.news.sdk.utils;

public class PathConstant {

    public static String ROOT_PATH = "QdNews";
    public static String DOWNLOAD_PATH = "download";
    public static String UPGRADE = "upgrade";
}
