/*
 * On any dialog button press, ignoring which one, drops the owner's page-info dialog and view and,
 * when shouldReload was set, shows the saved error dialog again.
 */
package com.xp.browser.view;

import android.content.DialogInterface;

class PageInfoClickListener implements DialogInterface.OnClickListener {
    final MainWindowView owner;
    final boolean shouldReload;

    PageInfoClickListener(MainWindowView owner, boolean shouldReload) {
        this.owner = owner;
        this.shouldReload = shouldReload;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        owner.infoDialog = null;
        owner.infoView = null;
        if (shouldReload) {
            owner.showErrorDialog(owner.errorView, owner.errorHandler, owner.error);
        }
    }
}
