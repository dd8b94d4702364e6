package com.xp.browser.view.adapter;

import android.widget.BaseAdapter;

/**
 * Adapter of the list and grid dialogs; a tapped row becomes the selected one.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    public void setSelectedIndex(int index) {
    }
}
