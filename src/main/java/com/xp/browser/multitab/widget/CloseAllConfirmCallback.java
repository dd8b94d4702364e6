/*
 * Runs when the button of the close-all confirmation dialog is pressed. After the base dialog
 * handling, it closes every tab through the owning screen and then asks the screen to dismiss
 * itself.
 */
package com.xp.browser.multitab.widget;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class CloseAllConfirmCallback extends DialogCallback {

    final ToolbarClickListener clickListener;

    CloseAllConfirmCallback(ToolbarClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public void onButtonClick(View v) {
        super.onButtonClick(v);
        clickListener.screen.closeAllTabs();
        clickListener.screen.notifyClose();
    }
}
