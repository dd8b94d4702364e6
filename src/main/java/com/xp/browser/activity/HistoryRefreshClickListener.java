/*
 * Dialog callback whose button starts HistoryPage's background refresh thread, which clears
 * history.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class HistoryRefreshClickListener extends DialogCallback {

    final HistoryPage page;

    HistoryRefreshClickListener(HistoryPage page) {
        this.page = page;
    }

    @Override
    public void onButtonClick(View view) {
        page.startRefresh();
    }
}
