/*
 * Indexed download item with an integer priority that stays -1 when the one-argument constructor
 * is used.
 */
package com.lorlenix.download.core.model;

public class PrioritizedItem extends IndexedItem {
	private int priority = -1;

	public PrioritizedItem(int index) {
		super(index);
	}

	public PrioritizedItem(int index, int priority) {
		super(index);
		this.priority = priority;
	}

	public int getPriority()
	{
		return priority;
	}

}
