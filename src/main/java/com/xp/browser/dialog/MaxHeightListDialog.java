package com.xp.browser.dialog;

import android.content.Context;

import com.xp.browser.R;

/**
 * Behaves as ListDialog in every way; only the inflated layout resource differs.
 */
public class MaxHeightListDialog extends ListDialog {
    public MaxHeightListDialog(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        super.bindViews();
    }

    @Override
    public void changeTheme() {
        super.changeTheme();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_listview_max_height;
    }
}
