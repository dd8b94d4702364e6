/*
 * Suggestion entry with a kind from SuggestType, plus a url, keyword, title, subtitle, tag, id and
 * untyped payload.
 */
package com.xp.browser.model.data;

public class SuggestBean {
	private int id;
	private String tag;

	/**
	 * Ordinals follow declaration order, so inserting a constant shifts the ordinals of those
	 * after it.
	 */
	public enum SuggestType {
		TYPE_URL_SET,/* 网址建议  */
		TYPE_RECOMMEND_URL,/* 推荐网址  */
		TYPE_SEARCH_HISTORY,/* 搜索历史 */
		TYPE_SEARCH, /* 普通搜索 */
		TYPE_ADDRESS_SEARCH ,
		TYPE_IMEGO,
		TYPE_KEY_WORD,
		TYPE_KEY_APP,
	}
	/**
	 * Typed as Object, so readers must cast it to whatever the setter stored.
	 */
	private Object payload;
	/**
	 * Defaults to TYPE_URL_SET, so a bean whose type is never set reads as that kind.
	 */
	private SuggestType type = SuggestType.TYPE_URL_SET;
	private String url;
	private String keyword;
	private String title;
	private String subtitle;



	public void setType(SuggestType type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setTitle(String t) {
		this.title = t;
	}
	
	public void setSubtitle(String s) {
		this.subtitle = s;
	}
	
	public String getTitle() {
		return title;
	}
	
	
	

	public String getSubtitle() {
		return subtitle;
	}

	public SuggestType getType() {
		return type;
	}


	public int getId() {
		return id;
	}

	public String getTag() {
		return tag;
	}

	public Object getPayload() {
		return payload;
	}

	public String getUrl() {
		return url;
	}


	public String getKeyword() {
		return keyword;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}
	
}
