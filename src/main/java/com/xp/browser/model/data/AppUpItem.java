/*
 * Serializable record of one app update: update text, APK size, download URL, local save path,
 * MD5, and version code and name.
 */
package com.xp.browser.model.data;

import java.io.Serializable;

public class AppUpItem implements Serializable {

	private String mInfo;           // 升级信息
	/**
	 * The size is kept as text rather than a byte count, so comparing it numerically needs parsing
	 * first.
	 */
	private String mApkSize;           // APK大小
	private String mUrl;            //  APK下载地址
	private String mLocalApkPath;	// APK本地下载路径
	/**
	 * Stored as given; this class neither computes nor checks any digest.
	 */
	private String mMd5;
	private int mVersionCode;
	private String mVersionName;
	
	public String getApkSize() {
		return mApkSize;
	}

	public String getApkUrl() {
		return mUrl;
	}

	/**
	 * Paired with setLocalApkPath; both use mLocalApkPath.
	 */
	public String getLoacalApkPath() {
		return mLocalApkPath;
	}

	public String getMd5() {
		return mMd5;
	}

	public String getUpdateInfo() {
		return mInfo;
	}

	public int getVersionCode() {
		return mVersionCode;
	}

	public String getVersionName() {
		return mVersionName;
	}

	public void setAPkSize(String apkSize){
		mApkSize = apkSize;
	}

	public void setApkUrl(String url){
		mUrl = url;
	}

	public void setLocalApkPath(String path){
		mLocalApkPath = path;
	}

	public void setMd5(String md5){
		mMd5 = md5;
	}

	public void setUpdateInfo(String info){
		mInfo = info;
	}

	public void setVersionCode(int versionCode){
		mVersionCode = versionCode;
	}

	public void setVersionName(String versionName){
		mVersionName = versionName;
	}

}
