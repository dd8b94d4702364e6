/*
 * Contract for a view that can be closed through a single close call.
 */
package com.xp.browser.view;

/**
 * 具备关闭能力的View
 */
public interface ClosableView {
	public void close();

}
