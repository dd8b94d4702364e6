/*
 * Relays credentials typed into the HTTP auth dialog: stores them through the owning window, lets
 * the waiting WebView auth request proceed with them, then clears the window's dialog reference.
 */
package com.xp.browser.view;

import android.webkit.HttpAuthHandler;

class HttpAuthCallback implements HttpAuthDialog.CredentialsListener {

    final MainWindowView owner;
    final HttpAuthHandler authHandler;

    HttpAuthCallback(MainWindowView parent, HttpAuthHandler handler) {
        owner = parent;
        authHandler = handler;
    }

    @Override
    public void onCredentials(String host, String realm, String username, String password) {
        owner.saveHttpAuthCredentials(host, realm, username, password);
        authHandler.proceed(username, password);
        owner.httpAuthDialog = null;
    }
}
