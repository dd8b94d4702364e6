/*
 * Button handler for an SSL error dialog held by SslErrorDialogManager: it drops the manager's
 * dialog reference, then resumes loading in the manager's tab's WebView at the URL the error
 * reports.
 */
package com.xp.browser.view;

import android.content.DialogInterface;
import android.net.http.SslError;

class SslErrorProceedListener implements DialogInterface.OnClickListener {
    final SslErrorDialogManager owner;
    final SslError sslError;

    SslErrorProceedListener(SslErrorDialogManager owner, SslError sslError) {
        this.owner = owner;
        this.sslError = sslError;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dialog = null;
        owner.continueLoading(owner.tab.getWebView(), true, sslError.getUrl());
    }
}
