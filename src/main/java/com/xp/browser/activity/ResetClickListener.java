/*
 * Dialog button callback: clicking its button restores the default settings by calling
 * resetSettings on the activity reached through the given listener.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class ResetClickListener extends DialogCallback {
    final SettingClickListener itemClickListener;

    ResetClickListener(SettingClickListener itemClickListener) {
        super();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onButtonClick(View view) {
        this.itemClickListener.activity.resetSettings();
    }
}
