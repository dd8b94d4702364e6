/*
 * Orders DataHolder items by data size, largest first; any argument that is not a DataHolder fails
 * with ClassCastException.
 */
package com.xp.browser.utils;

import java.io.Serializable;
import java.util.Comparator;

import com.xp.browser.model.DataHolder;

public class SortComparator implements Comparator<Object>, Serializable {
	private static final long serialVersionUID = 1L;

	// Sorts in descending order of size.
	@Override
	public int compare(Object arg0, Object arg1) {

		DataHolder dataHolder1 = (DataHolder) arg1;
		DataHolder dataHolder0 = (DataHolder) arg0;
		// For example, with sizes 5 and 3, 3 > 5 is false and 3 < 5 is true, so the result is -1
		// and size 5 goes first.
		return dataHolder1.data.getSize() > dataHolder0.data.getSize() ? 1
				: (dataHolder1.data.getSize() < dataHolder0.data.getSize() ? -1 : 0);

	}

}
