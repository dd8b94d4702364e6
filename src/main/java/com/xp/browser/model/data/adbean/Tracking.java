/*
 * Serializable tracking key mapped to a list of string values, initially empty.
 */
package com.xp.browser.model.data.adbean;

import java.io.Serializable;
import java.util.ArrayList;

public class Tracking implements Serializable {
	
	public int tracking_key;
	
	public ArrayList<String> tracking_value = new ArrayList<String>();
}
