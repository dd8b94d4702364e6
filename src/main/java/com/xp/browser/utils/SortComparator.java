package com.xp.browser.utils;

import java.io.Serializable;
import java.util.Comparator;

import com.xp.browser.model.DataHolder;

public class SortComparator implements Comparator<Object>, Serializable {
	private static final long serialVersionUID = 1L;

	// Sorts in descending order of size.
	@Override
	public int compare(Object lhs, Object rhs) {

		DataHolder dataHolder1 = (DataHolder) rhs;
		DataHolder dataHolder0 = (DataHolder) lhs;
		return dataHolder1.data.getSize() > dataHolder0.data.getSize() ? 1
				: (dataHolder1.data.getSize() < dataHolder0.data.getSize() ? -1 : 0);

	}

}
