/*
 * Build-time constants: the package and version identity, build type, API host, debug flag,
 * channel, and the default search engine's display name and query template.
 */
package com.xp.browser;

public final class AppConstants {
    public static final String PACKAGE_NAME = "com.xp.browser";
    public static final int VERSION_CODE = 809020;
    public static final String VERSION_NAME = "8.9.2";
    public static final String BUILD_TYPE = "release";
    public static final String API_HOST = "http://api.appvendor.example";

    public static final boolean DEBUG = false;

    public static final String DEFAULT_SEARCH_ENGINE_NAME = "百度";
    /**
     * {searchTerms} is the placeholder that receives the user's query.
     */
    public static final String DEFAULT_SEARCH_URL = "https://m.baidu.com/s?from=BAIDU_PARTNER_ID&word={searchTerms}";
    public static final String CHANNEL = "heisha";
}
