/*
 * Declares three aggregate checked states and the callback that reports changes between them.
 */
package com.xp.browser.view.adapter;

public class MultiCheckedRecord {

	public interface OnCheckedStateListener {
		/* state : CHECKED_ALL、CHECKED_PART、CHECKED_NONE */
		void onCheckedStateChanged(MultiCheckedState state);
	}

	public enum MultiCheckedState {
		CHECKED_ALL, CHECKED_PART, CHECKED_NONE
	}

}
