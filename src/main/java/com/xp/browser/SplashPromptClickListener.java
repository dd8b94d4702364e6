/*
 * Confirm button of the splash prompt. It stores a flag that the prompt was shown, then starts the
 * permission flow through the activity's startupHelper with the Activity hosting the clicked view.
 */
package com.xp.browser;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.SettingsStore;

class SplashPromptClickListener extends DialogCallback {

    SplashPromptClickListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    final BrowserActivity activity;

    @Override
    public void onButtonClick(View view) {
        SettingsStore.putDefaultBoolean("key_splash_prompt_dialog_showed", true);
        activity.startupHelper.requestPermissions((BrowserActivity) view.getContext());
    }
}
