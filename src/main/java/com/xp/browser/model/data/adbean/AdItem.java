/*
 * A news item that also carries an ad slot, serialized along with it.
 */
package com.xp.browser.model.data.adbean;

import java.io.Serializable;

public class AdItem extends NewsItem implements Serializable{
	
	public Adspace mAdspace = new Adspace();
	
}
