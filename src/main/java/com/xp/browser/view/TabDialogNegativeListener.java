package com.xp.browser.view;

import android.content.DialogInterface;

class TabDialogNegativeListener implements DialogInterface.OnClickListener {
    final MainWindowView mainWindow;
    final Tab tab;

    TabDialogNegativeListener(MainWindowView mainWindowView, Tab tabValue) {
        mainWindow = mainWindowView;
        tab = tabValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clears the pending tab dialog and listener, then shows the page information with false
        // and null, the same as a cancel.
        mainWindow.pendingTabDialog = null;
        mainWindow.pendingTabDialogListener = null;
        mainWindow.showPageInfoDialog(tab, false, null);
    }
}
