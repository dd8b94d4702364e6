/*
 * Ad app ID, position ID and splash key strings used for ad setup.
 */
package com.news.sdk.utils;

public class NewsConfig {

	// 广告ID
	public static final String APPID = "YOUR_AD_APP_ID";
	public static final String POSID = "YOUR_AD_POS_ID";
	public static final String LY_AD_SPLASH_KEY = "YOUR_SPLASH_AD_KEY";
}
