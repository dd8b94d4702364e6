/*
 * Ad record extending AdDetail with a display style, image and statistics URLs, a display count
 * and display time, a tag, a second app name and an image checksum. Each setter stores its
 * argument as given, and no field is derived from another. Integer style and flag codes and two
 * source strings are declared as constants for callers to compare against.
 */
package com.xp.browser.model.data;

import com.xp.browser.model.data.adbean.AdDetail;

/**
 * getPackageName and setPackageName are redirected to adSource below. The adUrl field holds
 * a separate value.
 */
public class AdItemBean extends AdDetail {

	/**
	 * adStyle is a plain int; the class itself does not compare it with these codes or limit it to
	 * them.
	 */
	public static final int STYLE_TEXT = 0;
	public static final int STYLE_IMAGE = 1;

	/**
	 * Plain string constants. Compare them with equals, since getPackageName returns the stored
	 * adSource string.
	 */
	public static final String SOURCE_LORLENIX = "lorlenix";
	public static final String SOURCE_FENGLING = "fengling";

	public static final int FLAG_ENABLED = 1;
	public static final int FLAG_DISABLED = 0;
	public static final int FLAG_PENDING = 2;

	private String adTag;
	private int adStyle;
	private int showAfterClick;
	private String imageUrl;
	private String statisticsUrl;
	private String appName2;
	private String adUrl;
	private int displayTime;
	/**
	 * displayTime and displayCount are separate ints, both 0 until set; nothing here decrements or
	 * checks them.
	 */
	private int displayCount;

	private String adSource;

	/**
	 * Stored as given; this class computes no checksum of the image itself.
	 */
	private String imageMd5;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getStatisticsUrl() {
		return statisticsUrl;
	}

	public int getAdStyle() {
		return adStyle;
	}

	public int getShowAfterClick() {
		return showAfterClick;
	}

	public String getAppName2() {
		return appName2;
	}

	public String getAdUrl() {
		return adUrl;
	}

	@Override
	public String getPackageName() {
		return adSource;
	}

	@Override
	public void setPackageName(String pkgName) {
		adSource = pkgName;
	}

	public int getDisplayCount() {
		return displayCount;
	}

	public int getDisplayTime() {
		return displayTime;
	}

	public String getAdTag() {
		return adTag;
	}

	public String getImageMd5() {
		return imageMd5;
	}

	public void setDisplayCount(int displayCount) {
		this.displayCount = displayCount;
	}

	public void setDisplayTime(int displayTime) {
		this.displayTime = displayTime;
	}

	public void setAdStyle(int adStyle) {
		this.adStyle = adStyle;
	}

	public void setShowAfterClick(int showAfterClick) {
		this.showAfterClick = showAfterClick;
	}

	public void setAdTag(String adTag) {
		this.adTag = adTag;
	}

	public void setImageMd5(String imageMd5) {
		this.imageMd5 = imageMd5;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setStatisticsUrl(String statisticsUrl) {
		this.statisticsUrl = statisticsUrl;
	}

	public void setAppName2(String appName) {
		this.appName2 = appName;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
}
