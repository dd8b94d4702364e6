/*
 * Handles the user dismissing the HTTP authentication dialog: it refuses the pending credential
 * request, pauses tabs through the controller, notifies CacheHelper, then drops the owner's
 * reference to the dialog.
 */
package com.xp.browser.view;

import android.webkit.HttpAuthHandler;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;

class AuthCancelListener implements HttpAuthDialog.CancelListener{
    final MainWindowView owner;
    final HttpAuthHandler authHandler;
    AuthCancelListener(MainWindowView owner, HttpAuthHandler authHandler){
        this.owner = owner;
        this.authHandler = authHandler;
    }
    @Override
    public void onCancel() {
        authHandler.cancel();
        BrowserController.getInstance().pauseTabs();
        CacheHelper.getInstance().onAuthCancelled();
        owner.httpAuthDialog = null;
    }
}
