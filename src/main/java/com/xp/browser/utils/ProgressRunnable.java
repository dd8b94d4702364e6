/*
 * Runs ProgressBarHelper.runProgressTask on the thread it is given to.
 */
package com.xp.browser.utils;

class ProgressRunnable implements Runnable {
	final ProgressBarHelper owner;

	ProgressRunnable( ProgressBarHelper bar) {
		this.owner = bar;
	}

	@Override
	public void run() {
		owner.runProgressTask();
	}
}
