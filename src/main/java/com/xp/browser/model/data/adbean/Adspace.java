/*
 * Serializable ad slot holding its id, its format and a list of creatives.
 */
package com.xp.browser.model.data.adbean;

import java.io.Serializable;
import java.util.ArrayList;

public class Adspace  implements Serializable {

	//广告位ID
	public String aid;
	
	//广告位类型
	public int adformat;
	
	//素材数组
	public ArrayList<Creative> mCreative = new ArrayList<Creative>();
}
