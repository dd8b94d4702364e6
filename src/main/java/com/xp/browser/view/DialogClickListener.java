/*
 * Button click listener that ignores which button was pressed. Every click it receives calls the
 * host's cancelListener when set, so any button it is attached to cancels.
 */
package com.xp.browser.view;

import android.content.DialogInterface;

class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    final HttpAuthDialog host;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (host.cancelListener != null) {
            host.cancelListener.onCancel();
            return;
        } else {
            return;
        }
    }

    DialogClickListener(HttpAuthDialog host) {
        this.host = host;
    }
}
