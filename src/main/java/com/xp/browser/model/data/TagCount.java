/*
 * Pairs a tag name with an int count; they read null and 0 until set.
 */
package com.xp.browser.model.data;

public class TagCount {
	private String name;
	private int count;

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public String getName() {
		return name;
	}
	public void setName(String name){
		this.name = name;
	}
}
