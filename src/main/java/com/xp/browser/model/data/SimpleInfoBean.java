/*
 * Generic record of an int id and three strings: name, description and value. Each accessor reads
 * or writes one field with no checks, and the strings stay null until set.
 */
package com.xp.browser.model.data;

public class SimpleInfoBean {

	private int id;
	private String name;
	private String desc;
	private String value;
	
	public int getId() {
		return id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public String getValue() {
		return value;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getDesc() {
		return desc;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
