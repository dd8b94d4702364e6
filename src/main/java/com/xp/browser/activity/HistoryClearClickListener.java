/*
 * Dialog callback whose button starts HistoryPage's background deletion of checked history items.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class HistoryClearClickListener extends DialogCallback {

    final HistoryPage page;

    HistoryClearClickListener(HistoryPage page) {
        this.page = page;
    }

    @Override
    public void onButtonClick(View view) {
        page.startClearHistory();
    }
}
