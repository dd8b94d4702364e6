/*
 * Integer values of the news type setting that NewsManager.createNewsView reads: 0 selects the
 * browser news view, and 1 selects the SDK view.
 */
package com.xp.browser.controller.services;

public class NewsModes {

    public static final int MODE_BROWSER_NEWS = 0;
    /**
     * 使用sdk新闻
     */
    public static final int MODE_SDK_NEWS = 1;


    /**
     * 使用sdk新闻
     */
    public static final int MODE_SDK_NEWS_ALT = 1;
}
