/*
 * Ad content record extending AdActions. It holds a title, description, summary, image URL and
 * decoded thumbnail, author, category, badge, button text, deep link and tracking URL, plus int
 * fields for source type, duration, rating and position. Every accessor reads or writes one field
 * directly; nothing is derived or validated.
 */
package com.xp.browser.model.data;

import android.graphics.Bitmap;

import com.xp.browser.model.data.adbean.AdActions;

public class AdDetailBean extends AdActions {

	private String title;

	private String description;
	private String summary;

	private String imageUrl;
	
	/**
	 * Holds a decoded Bitmap alongside imageUrl. The two are set independently, so the thumbnail
	 * need not match the URL.
	 */
	private Bitmap thumbnail;

	/**
	 * sourceType, duration, rating and position are plain ints that read 0 until set; no range is
	 * enforced on them.
	 */
	private int sourceType;

	private String author;

	private int duration;

	private int rating;

	private String category;

	private String badge;

	private String buttonText;

	private String deepLink;

	private int position;

	/**
	 * Stored as given and returned unchanged by getTrackingUrl; this class makes no request to it.
	 */
	private String trackingUrl;

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public String getBadge() {
		return badge;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public String getTitle() {
		return title;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setImageUrl(String url) {
		this.imageUrl = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setDescription(String descrition) {
		this.description = descrition;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getSourceType() {
		return sourceType;
	}

	public int getRating() {
		return rating;
	}

	public String getDescription() {
		return description;
	}

	public String getAuthor() {
		return author;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public String getDeepLink() {
		return deepLink;
	}

	public void setDeepLink(String deepLink) {
		this.deepLink = deepLink;
	}

	public int getDuration() {
		return duration;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public String getSummary() {
		return summary;
	}

	public void setTrackingUrl(String url) {
		this.trackingUrl = url;
	}

	public String getTrackingUrl() {
		return this.trackingUrl;
	}

	public int getPosition() {
		return position;
	}

}
