/*
 * Favorite entry exposed as a WebItem, with an id, title, url, icon, a time and an order value.
 */
package com.xp.browser.model.data;

import android.graphics.Bitmap;

import com.xp.browser.activity.WebItem;

public class FavoriteItem implements WebItem {
	private int id;
	private String title;
	private String url;
	private Bitmap icon;
	private long time;
	private int order;

	@Override
	public Bitmap getIcon() {
		return icon;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getOrder() {
		return order;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	/**
	 * Fixed at 0 whatever the fields hold; time and order are not part of the WebItem view.
	 */
	@Override
	public int getKind() {
		return 0;
	}

	/**
	 * Also fixed at 0; a favorite carries no parent id.
	 */
	@Override
	public int getParent() {
		return 0;
	}
}
