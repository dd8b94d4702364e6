/*
 * Holds folder names that PreferanceUtil joins onto external storage to build its root and
 * download paths.
 */
package com.news.sdk.utils;

/**
 * download  相对于RootPath的文件夹名称
 */
public class PathConstant {

	public static String ROOT_PATH = "QdNews";
	
	public static String DOWNLOAD_PATH = "download";
	
	public static String UPGRADE = "upgrade";//升级
	
}
