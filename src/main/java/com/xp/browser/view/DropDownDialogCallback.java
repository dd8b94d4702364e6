package com.xp.browser.view;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

/**
 * The confirm button of the clear-search-history dialog clears it.
 */
class DropDownDialogCallback extends DialogCallback {

    final DropDownView dropDown;

    DropDownDialogCallback(DropDownView dropDown) {
        this.dropDown = dropDown;
    }

    @Override
    public void onButtonClick(View view) {
        dropDown.loadHotWordsAsync();
    }
}
