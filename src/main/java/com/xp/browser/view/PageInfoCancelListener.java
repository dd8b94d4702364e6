/*
 * When the page-info dialog is cancelled, clears the owner's references to it and, if asked to,
 * reopens the error dialog from the owner's saved error view, handler and error.
 */
package com.xp.browser.view;

import android.content.DialogInterface;

class PageInfoCancelListener implements DialogInterface.OnCancelListener {
    final MainWindowView owner;
    final boolean shouldReload;
    PageInfoCancelListener(MainWindowView owner, boolean  shouldReload){
        this.owner = owner;
        this.shouldReload = shouldReload;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        owner.infoDialog = null;
        owner.infoView = null;
        if (shouldReload){
            owner.showErrorDialog(owner.errorView, owner.errorHandler, owner.error);
        }
    }
}
