/*
 * Base FrameLayout for themed views. It keeps the Context it was built with, reports the global
 * night-mode flag, offers a color lookup and gives subclasses an empty changeTheme to override.
 */
package com.xp.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeAware;
import com.xp.browser.controller.ThemeManager;

public class LYFrameLayout extends FrameLayout implements ThemeAware {
	protected Context context;

	public LYFrameLayout(Context context) {
		super(context);
		this.context = context;
	}

	protected boolean isNightMode() {
		return ThemeManager.getInstance().isNightMode();
	}

	/**
	 * Colors come from the controller's context or the application, not from the stored context
	 * field.
	 */
	protected int getColor(int colorId) {
		return BrowserController.getInstance().getContextOrApplication().getResources()
				.getColor(colorId);
	}

	@Override
	public void changeTheme() {

	}

	public LYFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public LYFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
}
