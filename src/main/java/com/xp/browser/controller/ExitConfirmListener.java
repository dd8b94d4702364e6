package com.xp.browser.controller;

import android.view.View;

import com.xp.browser.controller.settings.WebSettingsManager;
import com.xp.browser.dialog.DialogCallback;

/**
 * The quit prompt's exit button: clears the browsing records when the box is ticked, then exits.
 */
class ExitConfirmListener extends DialogCallback {

    private final BrowserController controller;

    ExitConfirmListener(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onCheckedButtonClick(View view, boolean checked) {
        if (checked) {
            WebSettingsManager.getInstance().clearHistoryRecords();
        }
        controller.exitApp();
    }
}
