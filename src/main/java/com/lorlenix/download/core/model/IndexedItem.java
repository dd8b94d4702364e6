/*
 * Base download item holding an integer index that is set only by the constructor.
 */
package com.lorlenix.download.core.model;

public class IndexedItem implements DownloadItem {
	private int index;

	public IndexedItem(int index) {
		this.index = index;
	}

    public int getIndex() {
        return index;
    }
}
