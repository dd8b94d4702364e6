package com.news.sdk.dialog;

import android.widget.BaseAdapter;

/**
 * List of a choice dialog (AdapterDialog): marks the chosen row.
 */
public abstract class BaseDialogAdapter extends BaseAdapter {
    public abstract void setCurrentPosition(int position);

    /** The dialogs have no night colours: always false, like the SDK's other views. */
    protected boolean isNightModeOn() {
        return false;
    }
}
