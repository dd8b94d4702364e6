/*
 * Holds a link's url, title and host; host is set on its own and is not derived from url.
 */
package com.xp.browser.model;

public class LinkInfo {
	private String url;
	private String title;
	private String host;
	
	public String getUrl() {
		return url;
	}
	public String getHost() {
		return host;
	}
	public String getTitle() {
		return title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
