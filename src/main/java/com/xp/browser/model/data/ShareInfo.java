/*
 * Holds a title, URL and icon URL for sharing. The fields are public as well as wrapped by
 * accessors, so a direct assignment skips the setters; all three stay null until set.
 */
package com.xp.browser.model.data;

/**
 * 分享相关信息
 */
public class ShareInfo {

	public String iconUrl;
	public String title;
	public String url;

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setTitle(String title) {

		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
