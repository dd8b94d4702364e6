/*
 * Serializable description of a banner creative: type, URL, width and height.
 */
package com.xp.browser.model.data.adbean;

import java.io.Serializable;

public class Banner implements Serializable {

	// banner类型
	public String type;

	// banner素材url
	public String creative_url;

	public int width;

	public int height;

}
