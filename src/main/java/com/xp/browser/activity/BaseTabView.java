/*
 * Base for the pages shown as tabs. Each subclass builds its own root view with the shared
 * inflater and implements edit mode, refresh, configuration changes and the empty view; only the
 * title is stored here.
 */
package com.xp.browser.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseTabView {

	protected String title;

	protected LayoutInflater inflater;

	public BaseTabView(Context context) {
		// The inflater is taken from the given context once and kept for subclasses.
		inflater = LayoutInflater.from(context);
	}

	abstract public View getView();

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	abstract public void setEditMode(boolean editMode);

	abstract public void refresh();

	abstract public void onConfigurationChanged(Configuration newConfig);

	abstract public void updateEmptyView();

}
