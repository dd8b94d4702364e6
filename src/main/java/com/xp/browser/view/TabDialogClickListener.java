package com.xp.browser.view;

import android.content.DialogInterface;

class TabDialogClickListener implements DialogInterface.OnClickListener {
    final MainWindowView mainWindow;
    final boolean fromSslError;
    final Tab tab;

    TabDialogClickListener(MainWindowView mainWindowView, boolean fromSslError, Tab tabValue) {
        mainWindow = mainWindowView;
        this.fromSslError = fromSslError;
        tab = tabValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clears the pending prompt before showing the next dialog. If fromSslError is true, the queued
        // SSL error dialog is shown from the pending SSL fields; otherwise the tab dialog is
        // shown.
        mainWindow.pendingPrompt = null;
        mainWindow.pendingDialog = null;
        if (fromSslError) {
            MainWindowView window = mainWindow;
            window.showSslErrorDialog(window.pendingSslHandler, window.pendingSslError,
                window.pendingSslCallback);
        } else {
            mainWindow.showTabDialog(tab);
        }
    }
}
