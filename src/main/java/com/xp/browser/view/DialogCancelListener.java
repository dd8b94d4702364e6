/*
 * Dialog cancel listener for HttpAuthDialog: it forwards to the host's cancelListener when one is
 * set and otherwise does nothing.
 */
package com.xp.browser.view;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {
    final HttpAuthDialog host;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (host.cancelListener != null) {
            host.cancelListener.onCancel();
            return;
        } else {
            return;
        }
    }

    DialogCancelListener(HttpAuthDialog host) {
        this.host = host;
    }
}
