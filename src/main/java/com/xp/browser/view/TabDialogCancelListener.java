package com.xp.browser.view;

import android.content.DialogInterface;

class TabDialogCancelListener implements DialogInterface.OnCancelListener {
    final MainWindowView mainWindow;
    final Tab tab;

    TabDialogCancelListener(MainWindowView mainWindowView, Tab tabValue) {
        mainWindow = mainWindowView;
        tab = tabValue;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling shows the page information the same way as the OK button
        // (TabDialogNegativeListener) does, after clearing the pending tab dialog.
        mainWindow.pendingTabDialog = null;
        mainWindow.pendingTabDialogListener = null;
        mainWindow.showPageInfoDialog(tab, false, null);
    }
}
