/*
 * Product and sign names, content-provider app ID and key, portal scene codes, and a hex
 * background color.
 */
package com.news.sdk.utils;

public class NewsConst {
	public final static String PRODUCT = "video_sdk";
	public final static String SIGN = "vsdk_lorlenix";

	// 内容商ID
	public final static String READ_APPID = "YOUR_READ_APP_ID";
	// 内容商密钥
	public final static String READ_APISECRET = "YOUR_READ_API_SECRET";

	public final static int NEWS_PROTAL_SCENE = 8001;
	public final static int NEWS_PROTAL_SUBSCENE = 0;

	public static final String READ_BG = "#2b95f9";
}
