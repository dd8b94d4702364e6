/*
 * Forwards a positive-button click of an HttpAuthDialog to its credentials listener with the
 * dialog's host, realm, username and password; with no listener nothing happens.
 */
package com.xp.browser.view;

import android.content.DialogInterface;

class AuthPositiveClickListener implements DialogInterface.OnClickListener {

    final HttpAuthDialog owner ;

    AuthPositiveClickListener(HttpAuthDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.credentialsListener != null) {
            // alertDialog中传递用户名密码
            owner.credentialsListener.onCredentials(owner.host, owner.realm, owner.getUsername(), owner.getPassword());
        }
    }
}
