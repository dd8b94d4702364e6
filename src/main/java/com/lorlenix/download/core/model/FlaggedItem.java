/*
 * Indexed download item with an enabled flag that defaults to true unless the two-argument
 * constructor sets it.
 */
package com.lorlenix.download.core.model;

public class FlaggedItem extends IndexedItem {
	private boolean enabled = true;

	public FlaggedItem(int index) {
		super(index);
	}

	public FlaggedItem(int index, boolean enabled) {
		super(index);
		this.enabled = enabled;
	}

	public boolean getEnabled() {
		return enabled;
	}

}
